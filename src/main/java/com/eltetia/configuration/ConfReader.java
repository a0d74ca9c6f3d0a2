/*
 * Reads an XML configuration into fifteen tables of small bean objects, one table per section, and
 * hands them out from a single shared instance. Creating that instance during class initialization
 * sets up log4j and loads the default file. getUrl finds that file by climbing up from this
 * class's package on the class path, then looks beside this class or in an enclosing .ear's
 * META-INF. Each load variant that manages to open a stream passes it to load(InputStream), which
 * first replaces all tables with empty ones and then turns every element child of each section
 * into a bean keyed by the child's name. The getters return those live tables, so a later load
 * swaps in new ones and leaves earlier references holding the old contents.
 */
package com.eltetia.configuration;

import com.eltetia.generic.tool.XMLReader;
import com.eltetia.generic.tool.XMLReader.AdapterNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;

/**
 * The <code>ConfReader</code> contains the information read from XML
 * configuration file. In order to access information into this class, using
 * <code>ConfReader.getConfReader()</code> .
 *
 */

public class ConfReader {

	private static final Logger log = Logger.getLogger(ConfReader.class);

	/**
	 * Used by the constructor, by load(path, name) when name is null, and by getUrl as the
	 * fallback lookup for any relative name that the upward search does not find.
	 */
	private static final String DEFAULT_CONFIG_NAME = "eibs-config.xml";

	/**
	 * Each of the fifteen tables below maps a child element's name to the bean built from it. They
	 * stay null, and so do their getters' results, if the default file is not found at start-up
	 * and no later load reaches load(InputStream).
	 */
	private Hashtable dataSourceCache = null;

	private Hashtable jdbcCache = null;

	private Hashtable jmsMessageRouterCache = null;

	private Hashtable socketMessageRouterCache = null;

	private Hashtable mdbCache = null;

	private Hashtable ejbCache = null;

	private Hashtable agentLocatorCache = null;

	private Hashtable processLocatorCache = null;

	private Hashtable bdLocatorCache = null;

	private Hashtable programLocatorCache = null;

	private Hashtable mailSessionCache = null;

	private Hashtable crviewerCache = null;

	private Hashtable fsResourceCache = null;

	private Hashtable ibmMqClientCache = null;

	private Hashtable webServiceCache = null;

	/**
	 * Section names passed to XMLReader.lookForElement; every element child of a matching section
	 * becomes one entry in that section's table.
	 */
	private static final String ELEMENT_DATASOURCE = "eibs-config.datasource";

	private static final String ELEMENT_JDBC =
		"eibs-config.jdbc";

	private static final String ELEMENT_JMS =
		"eibs-config.jms-message-router";

	private static final String ELEMENT_SOCKET =
		"eibs-config.socket-message-router";

	private static final String ELEMENT_MDB =
		"eibs-config.mdb";

	private static final String ELEMENT_EJB =
		"eibs-config.ejb";

	private static final String ELEMENT_AGENT_LOCATOR =
		"eibs-config.agent-locator";

	private static final String ELEMENT_PROCESS_LOCATOR =
		"eibs-config.process-locator";

	private static final String ELEMENT_BD_LOCATOR =
		"eibs-config.bd-locator";

	private static final String ELEMENT_PROGRAM_LOCATOR =
		"eibs-config.program-locator";

	private static final String ELEMENT_MAIL_SESSION = "eibs-config.mail-session";

	private static final String ELEMENT_CRVIEWER = "eibs-config.crviewer";

	private static final String ELEMENT_FILE_SYSTEM_RESOURCE = "eibs-config.fs-resource";

	private static final String ELEMENT_IBM_MQ_CLIENT = "eibs-config.mqclient";
	private static final String ELEMENT_WEBSERVICE_CLIENT = "eibs-config.webservice-client";

	/**
	 * Built during class initialization, so the default file is read once, the first time the
	 * class is used. It must stay declared after log: static fields initialize in textual order,
	 * and the constructor's load path logs through log, which would still be null if this came
	 * first.
	 */
	private static ConfReader conf = new ConfReader();

	/**
	 * Constructors.
	 */
	private ConfReader() {

		// Gives log4j console output before load starts logging; it runs once because the
		// constructor is private and called only for the shared instance.
		BasicConfigurator.configure();

		// Missing or unreadable files are logged rather than thrown, so class initialization still
		// completes and the tables then stay null.
		this.load(DEFAULT_CONFIG_NAME);
	}

	/**
	 * Returns a ConfReader handle.
	 *
	 * @return com.eltetia.configuration.ConfReader
	 */
	public static ConfReader getConfReader() {

		// Every caller gets the same instance and therefore the same tables, including the effects
		// of any later load call.
		return conf;
	}

	/**
	 * Returns a URL object according to the given filename.
	 *
	 * @param fName
	 * @return java.net.URL
	 */
	public static URL getUrl(String fName) {

		// Stays null, and is returned as null, when no lookup finds the file or a URL cannot be
		// built; load(String) then only logs a misconfiguration error.
		URL url = null;

		try {
			/* check whether fName is absolute path or not */
			if (fName.charAt(0) != '/') {
				String tmp = fName;
				// Trace for "eibs-config.xml": tries "../eibs-config.xml", then
				// "../../eibs-config.xml", and so on up to five "../" prefixes, each resolved by
				// Class.getResource against this class's package, stopping at the first that
				// exists.
				for (int i = 0; i < 5; i++) {
					/*
					 * go one directory level up on each attempt
					 */
					tmp = "../" + tmp;
					/*
					 * search path from classpath
					 */
					url = ConfReader.class.getResource(tmp);

					/*
					 * if url is not null, it is right path.
					 */
					if (url != null) {
						break;
					}
				}
				/*
				 * search path from metainf folder
				 */
				if (url == null) {
					// Looks up the default name beside this class, whatever name was asked for;
					// only when that exists does the META-INF step below run, so without it the
					// result stays null.
					url = ConfReader.class.getResource(DEFAULT_CONFIG_NAME);
					if (url != null) {
						String nm = url.getPath();
						// Takes the path up to and including ".ear" and looks for the requested
						// name in that archive's META-INF; with no ".ear" in the path the
						// requested name is taken beside this class.
						int idx = nm.indexOf(".ear");
						// Example: a found path "/srv/app.ear/lib/x.jar" and name "other.xml" give
						// idx at ".ear" and tmp "/srv/app.ear/META-INF/other.xml".
						tmp = idx < 0 ? fName :
							nm.substring(0, idx + 4)
								+ "/META-INF/"
								+ fName;
						try {
							// Resolved against the found location, whose protocol a path without
							// one takes.
							url = new URL(url, tmp);
						} catch (Exception ex) {
							url =
								new URL("file:c:/aaa/config/eibs-config.xml");
						}
					}
				}
			} else {
				// A leading slash is an absolute file path.
				url = new File(fName).toURI().toURL();
			}
		} catch (MalformedURLException e) {

			// The error is logged and swallowed, so callers learn of it only through the returned
			// url.
			log.error(e);
			e.printStackTrace();

		}
		log.debug("URL is : " + url);
		return url;
	}

	/**
	 * Loads and caches XML applications data from given file.
	 *
	 * @param fName String
	 */
	public void load(String fName) {

		try {
			// The stream is opened only when getUrl found something; otherwise the current tables
			// are left exactly as they were.
			URL url = getUrl(fName);

			if (url != null) {
				// openStream failures are caught below before any table is reset, so an unreadable
				// file also keeps the previous configuration in place.
				this.load(url.openStream());
			} else {
				log.error("Misconfiguration error!!!!!!!!!!!!!!!");
			}
		} catch (MalformedURLException e) {

			log.error(e);
			e.printStackTrace();
		} catch (IOException e) {

			log.error(e);
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the configuration file from the given directory and name.
	 *
	 * @param path String
	 * @param name String
	 */
	public void load(String path, String name) {

		// A relative path resolves against the JVM's working directory, as java.io.File does.
		File dir = null;
		// A null path falls back to the file system root and a null name to the default file; a
		// missing file is logged and keeps what was loaded before.
		if (path != null)
			dir = new File(path);
		else
			dir = new File(File.separator);

		File file = null;
		if (name != null)
			file = new File(dir, name);
		else
			file = new File(dir, DEFAULT_CONFIG_NAME);

		try {
			this.load(new FileInputStream(file));
		} catch (IOException e) {

			log.error(e);
			e.printStackTrace();
		}
	}

	/**
	 * Caches XML applications data from given <code>InputStream</code>.
	 *
	 * @param anInputStream
	 */
	public void load(InputStream anInputStream) {

		// All fifteen tables are replaced before parsing starts, so a reload drops every earlier
		// entry, including whole sections the new file lacks, while tables handed out earlier keep
		// their old contents.
		dataSourceCache = new Hashtable();
		jdbcCache = new Hashtable();
		jmsMessageRouterCache = new Hashtable();
		socketMessageRouterCache = new Hashtable();
		mdbCache = new Hashtable();
		ejbCache = new Hashtable();
		agentLocatorCache = new Hashtable();
		processLocatorCache = new Hashtable();
		bdLocatorCache = new Hashtable();
		programLocatorCache = new Hashtable();
		mailSessionCache = new Hashtable();
		crviewerCache = new Hashtable();
		fsResourceCache = new Hashtable();
		ibmMqClientCache = new Hashtable();
		webServiceCache = new Hashtable();

		// Each section below is looked up independently, so one missing section leaves only its
		// own table empty.
		XMLReader xmlReader = new XMLReader(anInputStream);
		AdapterNode nd = null;
		JBDatasource dsBean = null;
		JBJdbc jdbcBean = null;
		JBJmsMessageRouter jmsBean = null;
		JBSocketMessageRouter socketBean = null;
		JBMdb mdbBean = null;
		JBEjb ejbBean = null;
		JBAgentLocator alBean = null;
		JBProcessLocator plBean = null;
		JBBDLocator dlBean = null;
		JBProgramLocator pgBean = null;
		JBMailSession msBean = null;
		JBCRViewer crBean = null;
		JBFSResource fsrBean = null;
		JBIBMMQClient ibmq = null;
		JBWebService wsBean = null;

		// Scratch variables shared by all sections; a new bean is still created for each child, so
		// no two entries share a bean.
		String key = null;
		Iterator iterator = null;
		// Section-level paths for the crviewer section, applied to every child of that section.
		String pathViewer = null, pathReport = null, pathPdf = null;

		// DATASOURCE
		iterator = xmlReader.lookForElement(ELEMENT_DATASOURCE);

		// A null iterator is treated as an absent section. When several elements match, all are
		// walked and their children go into the same table.
		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				// Only element children count; text and comment nodes fail the type check and are
				// skipped. Keys are child names, so two children with the same name, in one
				// section or in two matching sections, leave only the last one stored.
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						dsBean = new JBDatasource();
						dsBean.setName(nd.getAttributeValue("name"));
						dsBean.setUserid(nd.getAttributeValue("userid"));
						dsBean.setPassword(nd.getAttributeValue("password"));

						dataSourceCache.put(key, dsBean);
					}
				}
			}
		// JDBC connection
		iterator = xmlReader.lookForElement(ELEMENT_JDBC);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						jdbcBean = new JBJdbc();
						jdbcBean.setDriver(nd.getAttributeValue("driver"));
						jdbcBean.setUrl(nd.getAttributeValue("url"));
						jdbcBean.setUserid(nd.getAttributeValue("userid"));
						jdbcBean.setPassword(nd.getAttributeValue("password"));
						jdbcCache.put(key, jdbcBean);
					}
				}
			}
		// JMS Message router
		iterator = xmlReader.lookForElement(ELEMENT_JMS);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						jmsBean = new JBJmsMessageRouter();
						jmsBean.setCnxFactory(nd.getAttributeValue("cnx-factory"));
						jmsBean.setServerQueue(nd.getAttributeValue("server-queue"));
						jmsBean.setClientQueue(nd.getAttributeValue("client-queue"));
						// Timeout falls back to 0 when the attribute does not parse.
						// Integer.parseInt throws NumberFormatException for null, empty or
						// non-numeric text such as "30s", and the catch only logs it at debug
						// level.
						int timeout = 0;
						try {
							timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
						} catch (Exception e) {
							log.debug(e);
						}
						jmsBean.setTimeout(timeout);
						jmsBean.setMsgPackage(nd.getAttributeValue("msg-package"));
						jmsMessageRouterCache.put(key, jmsBean);

					}
				}
			}
		// Socket Message router
		iterator = xmlReader.lookForElement(ELEMENT_SOCKET);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						socketBean = new JBSocketMessageRouter();
						socketBean.setIp(nd.getAttributeValue("ip"));
						// Port and timeout are parsed separately, so a bad port keeps a good
						// timeout and vice versa; each falls back to 0 on its own.
						int port = 0;
						try {
							port = Integer.parseInt(nd.getAttributeValue("port"));
						} catch (Exception e) {
							log.debug(e);
						}
						socketBean.setPort(port);
						int timeout = 0;
						try {
							timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
						} catch (Exception e) {
							log.debug(e);
						}
						socketBean.setTimeout(timeout);
						socketBean.setMsgPackage(nd.getAttributeValue("msg-package"));
						socketMessageRouterCache.put(key, socketBean);

					}
				}
			}

		// MDB
		iterator = xmlReader.lookForElement(ELEMENT_MDB);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						// Same attributes and the same 0 timeout fallback as the JMS routers, but
						// kept in a separate table.
						mdbBean = new JBMdb();
						mdbBean.setCnxFactory(nd.getAttributeValue("cnx-factory"));
						mdbBean.setServerQueue(nd.getAttributeValue("server-queue"));
						mdbBean.setClientQueue(nd.getAttributeValue("client-queue"));
						int timeout = 0;
						try {
							timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
						} catch (Exception e) {
							log.debug(e);
						}
						mdbBean.setTimeout(timeout);
						mdbBean.setMsgPackage(nd.getAttributeValue("msg-package"));
						mdbCache.put(key, mdbBean);

					}
				}
			}
		// EJB
		iterator = xmlReader.lookForElement(ELEMENT_EJB);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						ejbBean = new JBEjb();
						ejbBean.setName(nd.getAttributeValue("name"));
						ejbBean.setClassName(nd.getAttributeValue("class-name"));

						ejbCache.put(key, ejbBean);
					}
				}
			}
		// Agent locator
		iterator = xmlReader.lookForElement(ELEMENT_AGENT_LOCATOR);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						// Only agent locators read userid. All four locator kinds share the
						// pool-size rule: 0 when the value is missing or not an int.
						alBean = new JBAgentLocator();
						alBean.setClassName(nd.getAttributeValue("class-name"));
						int pool = 0;
						try {
							pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
						} catch (Exception e) {
							log.debug(e);
						}
						alBean.setPoolSize(pool);
						alBean.setUserid(nd.getAttributeValue("userid"));

						agentLocatorCache.put(key, alBean);
					}
				}
			}
		// Process locator
		iterator = xmlReader.lookForElement(ELEMENT_PROCESS_LOCATOR);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						plBean = new JBProcessLocator();
						plBean.setClassName(nd.getAttributeValue("class-name"));
						int pool = 0;
						try {
							pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
						} catch (Exception e) {
							log.debug(e);
						}
						plBean.setPoolSize(pool);

						processLocatorCache.put(key, plBean);
					}
				}
			}
		// BD locator
		iterator = xmlReader.lookForElement(ELEMENT_BD_LOCATOR);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						dlBean = new JBBDLocator();
						dlBean.setClassName(nd.getAttributeValue("class-name"));
						int pool = 0;
						try {
							pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
						} catch (Exception e) {
							log.debug(e);
						}
						dlBean.setPoolSize(pool);

						bdLocatorCache.put(key, dlBean);
					}
				}
			}
		// Program locator
		iterator = xmlReader.lookForElement(ELEMENT_PROGRAM_LOCATOR);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						pgBean = new JBProgramLocator();
						pgBean.setClassName(nd.getAttributeValue("class-name"));
						int pool = 0;
						try {
							pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
						} catch (Exception e) {
							log.debug(e);
						}
						pgBean.setPoolSize(pool);

						programLocatorCache.put(key, pgBean);
					}
				}
			}
		// Mail session
		iterator = xmlReader.lookForElement(ELEMENT_MAIL_SESSION);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						msBean = new JBMailSession();
						msBean.setName(nd.getAttributeValue("name"));
						msBean.setProtocol(nd.getAttributeValue("protocol"));
						msBean.setHost(nd.getAttributeValue("host"));
						// The mail port stays a string, unlike the socket router's port, so no
						// parsing or 0 fallback applies.
						msBean.setPort(nd.getAttributeValue("port"));
						msBean.setUserid(nd.getAttributeValue("userid"));
						msBean.setPassword(nd.getAttributeValue("password"));

						mailSessionCache.put(key, msBean);
					}
				}
			}
		// CR viewer
		iterator = xmlReader.lookForElement(ELEMENT_CRVIEWER);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				// Read again for each crviewer element, so one section's paths do not carry over
				// into the next.
				pathViewer = node.getAttributeValue("path-viewer");
				pathReport = node.getAttributeValue("path-report");
				pathPdf = node.getAttributeValue("path-pdf");
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						crBean = new JBCRViewer();
						// A path set on the section wins over the child's own. For example, with
						// path-pdf on both, the section's value is stored; with none on the
						// section, the child's is used.
						crBean.setPathViewer(
							pathViewer != null ? pathViewer : nd.getAttributeValue("path-viewer"));
						crBean.setPathReport(
							pathReport != null ? pathReport : nd.getAttributeValue("path-report"));
						crBean.setPathPdf(
							pathPdf != null ? pathPdf : nd.getAttributeValue("path-pdf"));
						// The remaining attributes always come from the child itself.
						crBean.setLibrary(nd.getAttributeValue("library"));
						crBean.setServer(nd.getAttributeValue("server"));
						crBean.setDatabase(nd.getAttributeValue("database"));
						crBean.setUserid(nd.getAttributeValue("userid"));
						crBean.setPassword(nd.getAttributeValue("password"));

						crviewerCache.put(key, crBean);
					}
				}
			}
		// File system resource
		iterator = xmlReader.lookForElement(ELEMENT_FILE_SYSTEM_RESOURCE);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						fsrBean = new JBFSResource();
						fsrBean.setPath(nd.getAttributeValue("path"));
						fsrBean.setUrl(nd.getAttributeValue("url"));
						fsrBean.setUserid(nd.getAttributeValue("userid"));
						fsrBean.setPassword(nd.getAttributeValue("password"));
						fsResourceCache.put(key, fsrBean);

					}
				}
			}
		// IBM MQ Client

		iterator = xmlReader.lookForElement(ELEMENT_IBM_MQ_CLIENT);

		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);

					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						// Attribute names differ from setter names here: host feeds setHostname
						// and qManager feeds setQManagerName. Every value, including port, ccsid
						// and waitInterval, is stored as an unparsed string.
						ibmq = new JBIBMMQClient();
						ibmq.setHostname(nd.getAttributeValue("host"));
						ibmq.setQManagerName(nd.getAttributeValue("qManager"));
						ibmq.setChannel(nd.getAttributeValue("channel"));
						ibmq.setPort(nd.getAttributeValue("port"));
						ibmq.setCcsid(nd.getAttributeValue("ccsid"));
						ibmq.setRequestQueueName(nd.getAttributeValue("requestQueueName"));
						ibmq.setResponseQueueName(nd.getAttributeValue("responseQueueName"));
						ibmq.setWaitInterval(nd.getAttributeValue("waitInterval"));
						ibmMqClientCache.put(key, ibmq);

					}
				}
			}

		/* WebService Client */
		iterator = xmlReader.lookForElement(ELEMENT_WEBSERVICE_CLIENT);
		if (iterator != null)
			while (iterator.hasNext()) {
				AdapterNode node = (AdapterNode) iterator.next();
				for (int i = 0; i < node.childCount(); i++) {

					nd = node.child(i);
					if (nd.getType() == Node.ELEMENT_NODE) {

						key = nd.getName();

						wsBean = new JBWebService();
						wsBean.setUrl(nd.getAttributeValue("url"));
						wsBean.setUserid(nd.getAttributeValue("userid"));
						wsBean.setPassword(nd.getAttributeValue("password"));

						webServiceCache.put(key, wsBean);
					}
				}
			}
	}

	/**
	 *
	 * @param args String[]
	 * @throws java.lang.Exception
	 */
	public static void main(String args[]) throws Exception {

		// Touching the shared instance reads the configuration from the class path.
		getConfReader();
	}

	/**
	 * Returns cached data sources.
	 *
	 * @return java.util.Hashtable
	 * @see JBDatasource
	 */
	public Hashtable getDataSourceCache() {

		// Returns the live table, not a copy: changes made by a caller are seen by every user of
		// the shared instance until the next load replaces it. It is null if no load ever reached
		// load(InputStream).
		return dataSourceCache;
	}

	/**
	 * Returns cached ejbs.
	 *
	 * @return java.util.Hashtable
	 * @see JBEjb
	 */
	public Hashtable getEjbCache() {

		return ejbCache;
	}

	/**
	 * Returns cached jdbcs.
	 *
	 * @return java.util.Hashtable
	 * @see JBJdbc
	 */
	public Hashtable getJdbcCache() {

		return jdbcCache;
	}
	/**
	 * Returns cached jms message routers.
	 *
	 * @return java.util.Hashtable
	 * @see JBJmsMessageRouter
	 */
	public Hashtable getJmsMessageRouterCache() {

		return jmsMessageRouterCache;
	}

	/**
	 * Returns cached message-driven beans.
	 *
	 * @return java.util.Hashtable
	 * @see JBMdb
	 */
	public Hashtable getMdbCache() {

		return mdbCache;
	}

	/**
	 * Returns cached socket message routers.
	 *
	 * @return java.util.Hashtable
	 * @see JBSocketMessageRouter
	 */
	public Hashtable getSocketMessageRouterCache() {

		return socketMessageRouterCache;
	}

	/**
	 * Returns cached agent locators.
	 *
	 * @return java.util.Hashtable
	 * @see JBAgentLocator
	 */
	public Hashtable getAgentLocatorCache() {

		return agentLocatorCache;
	}

	/**
	 * Returns cached business delegate locators.
	 *
	 * @return java.util.Hashtable
	 * @see JBBDLocator
	 */
	public Hashtable getBdLocatorCache() {

		return bdLocatorCache;
	}

	/**
	 * Returns cached process locators.
	 *
	 * @return java.util.Hashtable
	 * @see JBProcessLocator
	 */
	public Hashtable getProcessLocatorCache() {

		return processLocatorCache;
	}

	/**
	 * Returns cached program locators.
	 *
	 * @return java.util.Hashtable
	 * @see JBProgramLocator
	 */
	public Hashtable getProgramLocatorCache() {

		return programLocatorCache;
	}

	/**
	 * Returns cached mail session.
	 *
	 * @return java.util.Hashtable
	 * @see JBMailSession
	 */
	public Hashtable getMailSessionCache() {

		return mailSessionCache;
	}

	/**
	 * Returns cached CR Viewer.
	 *
	 * @return java.util.Hashtable
	 * @see JBCRViewer
	 */
	public Hashtable getCrviewerCache() {
		return crviewerCache;
	}

	/**
	   * Returns cached File system resource
	   * @return java.util.Hashtable
	   * @see com.eltetia.configuration.JBFSResource
	   */
	public Hashtable getFsResourceCache() {
		return fsResourceCache;
	}

	/**
	 * Values are JBIBMMQClient beans keyed by child name, and the same live-table and reload rules
	 * apply as for the other getters.
	 */
	public Hashtable getIbmMqClientCache() {
		return ibmMqClientCache;
	}

	public Hashtable getWebServiceCache() {
		return webServiceCache;
	}

	/**
	 * Replaces the web service table directly; the next load discards it for a freshly parsed one.
	 */
	public void setWebServiceCache(Hashtable webServiceCache) {
		this.webServiceCache = webServiceCache;
	}

}
