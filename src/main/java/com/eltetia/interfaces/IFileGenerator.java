/*
 * Adds two folder-action codes to OutputGenerator, plus a lookup that turns a format name into an
 * int.
 */
package com.eltetia.interfaces;

import com.eltetia.constants.OutputGenerator;

public interface IFileGenerator extends OutputGenerator
{
	public static final int FOLDER_ACTION_CREATION = 0;
	public static final int FOLDER_ACTION_INITIALIZATION = 1;

  public int getOutputFormat(String format);
}
