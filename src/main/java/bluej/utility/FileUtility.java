package bluej.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 ** This class contains file transferring methods.
 */

public class FileUtility
{
   /**
    * Copy a file.
    * Return true on success, false otherwise.
    */
   public static boolean copyFile(String srcFileName, String targetFileName)
   {
       // Both files are closed however the copy ends.
       try (FileInputStream src = new FileInputStream(srcFileName);
           // An existing target file is overwritten.
           FileOutputStream target = new FileOutputStream(targetFileName)) {
           
           byte[] buffer = new byte[1024];
           int nRead = 0;
           
           // read returns -1 at end of file; only nRead bytes are written because the last block
           // may be shorter than 1024.
           while ((nRead = src.read(buffer)) != -1) {
               target.write(buffer, 0, nRead);
           }
           return true;
       }
       catch(Exception exc) {
           // Any failure, such as a missing source or an unwritable target, gives false.
           return false;
       }
   }

}
