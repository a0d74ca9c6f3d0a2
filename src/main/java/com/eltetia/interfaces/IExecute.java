/*
 * Declares one generic operation that takes a map of arguments and returns an Object.
 */
package com.eltetia.interfaces;

import java.util.Map;

public interface IExecute {
    public Object execute(Map arguments) throws Exception;
}
