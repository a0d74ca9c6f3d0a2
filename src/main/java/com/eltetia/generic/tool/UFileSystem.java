/*
 * Static helpers for normalising a directory path and for creating or emptying a folder under it.
 */
package com.eltetia.generic.tool;

import java.io.File;

public class UFileSystem {


  /**
   * Adds the platform separator unless the value is empty or already ends in it or '/'. On Unix,
   * "out" becomes "out/" and "" stays "".
   */
  public static String completeDirectoryPath(String value) {
    if (!value.equals("")
        && !value.endsWith(File.separator)
        && !value.endsWith("/")) {
      value += File.separator;
    }
    return value;
  }

  public static void initFolder(String strPath,
                                String strFolderName) {
    // Plain concatenation, so strPath needs a trailing separator, for example from
    // completeDirectoryPath.
    String strFullPath = strPath + strFolderName;
    File fld = new File(strFullPath);

    if (fld.exists()) {
      File[] fi = fld.listFiles();
      for (int i = 0; i < fi.length; i++) {
        // Deletes only direct children; the result is ignored, so non-empty subfolders remain.
        fi[i].delete();
      }
    }
    else{
      // mkdir creates only the last level, and its failure is ignored.
      fld.mkdir();
    }
  }
  
  public static void createFolder(String strPath,
                                String strFolderName) {
    String strFullPath = strPath + strFolderName;
    File fld = new File(strFullPath);

    if (!fld.exists()) {
      fld.mkdir();
    }
  }  

}
