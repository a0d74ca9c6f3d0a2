/*
 * Declares one mail-sending call that takes an XML configuration and two maps.
 */
package com.eltetia.interfaces;

import com.eltetia.exception.EmailException;

import java.util.Map;

public interface IEmail
{
  public void sendMail(String xmlConfig, Map configConstants, Map configParameters ) throws EmailException ;
}
