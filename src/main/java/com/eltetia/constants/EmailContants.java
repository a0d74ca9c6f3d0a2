package com.eltetia.constants;

/**
 * Email Parameters to be retrieved from map
 */
public interface EmailContants {

	String EMAIL_PARAM_KEY_FROM = "em_from";

	String EMAIL_PARAM_KEY_TO = "em_to";

	String EMAIL_PARAM_KEY_CC = "em_cc";

	String EMAIL_PARAM_KEY_BCC = "em_bcc";

	String EMAIL_PARAM_KEY_SUBJECT = "em_subject";

	String EMAIL_PARAM_KEY_BODY = "em_body";

}
