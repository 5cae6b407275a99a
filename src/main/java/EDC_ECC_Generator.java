/*
 * Produces check bytes for a fixed-layout sector held in a long array, one byte value per element.
 * The constructor loads a CRC table and a parity table from text files. get_edc_ecc adds a CRC of
 * the first 2056 values into the next four, then runs the P pass and then the Q pass, which reads
 * P's output, so the two passes must run in that order. get_edc_form2 only adds a CRC.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedList;

public class EDC_ECC_Generator {

    private long[] EDC_crctable;
    /**
     * Indexed [row][byte value]; P uses rows 19 to 42 and Q rows 0 to 42, so at least 43 rows are
     * needed.
     */
    private long[][] L2sq;
    /**
     * With these sizes the P output is 2048+4+8+4+172 = 2236 long and the Q output is 2236+104 =
     * 2340.
     */
    private long L2_RAW = 2048, L2_P = 172, L2_Q = 104;

    public EDC_ECC_Generator() {
         // Both tables are read from text files in the working directory; if reading fails the
         // constructor throws, so no sector is encoded with a missing or partly filled table.
         EDC_crctable = genEDCcrctable();
         L2sq = genL2sq();
    }

    public static void main(String[] args) {
        new EDC_ECC_Generator();
    }

    private long[] genEDCcrctable(){
        long[] array=null;
        LinkedList<Long> ll = new LinkedList<Long>();
        BufferedReader reader=null;
        try
        {
             // The file holds one number per line, read with Long.decode, so decimal and 0x hex
             // parse; a blank or other line throws and ends the load.
             reader = new BufferedReader(new FileReader(new File("EDC_crctable.txt")));
           for(String buf=reader.readLine();buf!=null;buf=reader.readLine())
                 ll.add(Long.decode(buf));

           array = new long[ll.size()];
           Iterator<Long> it = ll.iterator();
           int index=0;
           while(it.hasNext())
           {
                array[index] =it.next();
                index++;
           }

        }
        catch(Exception e)
        {
            throw new RuntimeException("Could not read EDC_crctable.txt", e);
        } finally {
            try {if(reader!=null) reader.close();
                } catch(Exception e2) {
            }
        }
        return array;

    }

    private long[][] genL2sq()
    {
        LinkedList<Long[]> ll = new LinkedList<Long[]>();
        long[][] array = null;
        BufferedReader reader=null;
        try
        {
             reader = new BufferedReader(new FileReader(new File("L2sq.txt")));
             int columns,rows;
             // An empty file leaves this null, so split throws and the catch reports it; the first
             // line fixes the column count for every row.
             String buf = reader.readLine();
             columns=buf.split(",").length;
             rows=0;
             while(buf!=null)
             {
                 String[]data = buf.split(",");
                 Long[] ldata = new Long[data.length];
                 int ii=0;
                 for(String d : data)
                     ldata[ii++]=Long.decode(d);
                 ll.add(ldata);
                 buf=reader.readLine();
                 rows++;
             }
             // A line shorter than the first throws out of bounds, and the catch below passes the
             // exception on.
             array = new long[rows][columns];
             for(int rr=0;rr<rows;rr++)
             {
                 for(int cc=0;cc<columns;cc++)
                 {
                     array[rr][cc] = ll.get(rr)[cc];
                 }
             }
        }
        catch(Exception e)
        {
            throw new RuntimeException("Could not read L2sq.txt", e);
        } finally {
            try {if(reader!=null) reader.close();
                } catch(Exception e2) {
            }
        }
        return array;

    }

    /**
     * Byte-wise table CRC over [start, end): the low 8 bits of crc XOR the value pick an entry,
     * which is XORed with crc shifted right 8. Starting from 0, one byte b gives EDC_crctable[b &
     * 0xff].
     */
    private long crc32(long[] array,int start,int end)
    {
        long crc=0;
        for(int cc=start;cc<end;cc++)
            crc=EDC_crctable[(int)((crc^array[cc])& 0xff)]^(crc>>8);
        return crc;
    }
    private long[] encode_L2_P(long[] array)
    {
        long offs=0,inc1=L2_RAW+4+8+4,inc2=inc1+L2_P;
        long[] outarray = new long[(int)inc2];
        outarray[3]=0;
        outarray[2]=0;
        outarray[1]=0;
        outarray[0]=0;
        // Input index i lands at i+4, so input longer than 2232 overflows the copy.
        for(int ii=4;ii<array.length+4;ii++)
            outarray[ii]=array[ii-4];
        assert(outarray.length==inc2);
        // Each pass reads one pair of columns at 24 steps of 86. Pass 0 reads 0..1979 and pass 42
        // stops at 2063, below the parity start 2064. High parts go to inc1 and inc1+1 and low
        // bytes 86 further on, so pass 42 writes up to 2235, the last slot.
        for(int major_count=0;major_count<43;major_count++) {
            long minor_count,idx,p0,q0;
            p0 = 0;
            q0 = 0;
            idx = offs;
            for(minor_count=19;minor_count<43;minor_count++)
            {
                assert(idx<inc1-1);
                p0^=L2sq[(int)minor_count][(int)outarray[(int)idx]];
                q0^=L2sq[(int)minor_count][(int)outarray[(int)(idx+1)]];
                idx+=86;
            }
            outarray[(int)inc1]=(p0>>8);
            outarray[(int)inc1+86]=p0&0xff;
            outarray[(int)inc1+1]=(q0>>8);
            outarray[(int)inc1+86+1]=q0&0xff;
            offs+=2;
            inc1+=2;
        }
        return outarray;
    }


    private long[] encode_L2_Q(long[] array)
    {
        long offs=0,inc1=L2_RAW+4+8+4+L2_P,inc2=inc1,inc3=inc1+L2_Q;
        long[] outarray = new long[(int)inc3];
        for(int ii=0;ii<array.length;ii++)
            outarray[ii]=array[ii];

        assert(outarray.length==inc3);
        // Each of 26 passes reads 43 pairs, stepping 88 modulo 2236, so reads stay inside the P
        // output; idx stays even, so idx+1 is at most 2235. Pass 25 writes 2286, 2287, 2338 and
        // 2339.
        for(int major_count=0,count=0;major_count<26;major_count++,count++){
            long minor_count,idx,p0,q0;
            p0=0;
            q0=0;
            idx=offs;
            for(minor_count=0;minor_count<43;minor_count++)
            {
                p0^=L2sq[(int)minor_count][(int)outarray[(int)idx]];
                q0^=L2sq[(int)minor_count][(int)outarray[(int)(idx+1)]];
                idx=(idx+88)%inc2;
            }
            outarray[(int)inc1]=(p0>>8);
            outarray[(int)inc1+52]=p0&0xff;
            outarray[(int)inc1+1]=(q0>>8);
            outarray[(int)inc1+52+1]=q0&0xff;
            offs+=86;
            inc1+=2;
        }
        return outarray;
    }

    /**
     * Changes the caller's array, which needs 2060 to 2232 elements. The CRC bytes are added, low
     * byte first, to slots 2056 to 2059, so they equal the CRC only if those slots were 0;
     * 0x12345678 adds 0x78, 0x56, 0x34, 0x12.
     */
    public long[] get_edc_ecc(long[] array) {
        long crc32=crc32(array,0,2056);
    for (int ii = 0; ii < 4; ii++) {
        array[2056+ii]= array[2056+ii]+(crc32&0xff);
        crc32 >>= 8;
    }
        return encode_L2_Q(encode_L2_P(array));
    }

    /**
     * Works on a new 2336-long copy and leaves the caller's array as it was.
     */
    public long[] get_edc_form2(long[] array)
    {
        long[] outarray = new long[2336];
        for(int ii=0;ii<array.length;ii++)
            outarray[ii]=array[ii];
        long crc32=crc32(outarray,0,2332);
        for(int ii=0;ii<4;ii++)
        {
            outarray[2332+ii]=outarray[2332+ii]+(crc32 & 0xff);
            crc32>>=8;
        }
        return outarray;
    }
}
