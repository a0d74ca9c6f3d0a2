/*
 * Exercises the ConfReader returned by getConfReader in several ways: the default eibs-config.xml
 * from the class path, an inline document with one entry in every section, loading by absolute
 * path and by directory plus name, a file found beside the class, and a missing file. Each
 * section's entries land in their own cache, keyed by the entry's element name, and are read back
 * through the bean getters. Loads replace the reader's caches, so every test ends by reloading
 * eibs-config.xml to give later tests the default entries again.
 */
package com.eltetia.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfReaderTest {

	/**
	 * One entry per section, each under a distinct element name that becomes its cache key.
	 * port='bad' and pool-size='x' check how an unparsable number is read. The crviewer section
	 * carries its own path-viewer and path-report next to the entry's '/own' values, to show which
	 * of the two is used.
	 */
	private static final String EVERY_SECTION = "<eibs-config>"
			+ "<datasource><ds name='jdbc/DS' userid='dsu' password='dsp'/></datasource>"
			+ "<jdbc><db driver='org.Driver' url='jdbc:x' userid='dbu' password='dbp'/></jdbc>"
			+ "<jms-message-router><jms cnx-factory='jms/QCF' server-queue='jms/S' client-queue='jms/C'"
			+ " timeout='500' msg-package='com.jms'/></jms-message-router>"
			+ "<socket-message-router><sock ip='127.0.0.1' port='bad' timeout='30' msg-package='com.sock'/>"
			+ "</socket-message-router>"
			+ "<mdb><md cnx-factory='jms/MQCF' server-queue='jms/MS' client-queue='jms/MC' msg-package='com.mdb'/></mdb>"
			+ "<ejb><e name='ejb/E' class-name='com.E'/></ejb>"
			+ "<agent-locator><a class-name='com.A' pool-size='5' userid='au'/></agent-locator>"
			+ "<process-locator><p class-name='com.P' pool-size='x'/></process-locator>"
			+ "<bd-locator><b class-name='com.B' pool-size='3'/></bd-locator>"
			+ "<program-locator><g class-name='com.G' pool-size='4'/></program-locator>"
			+ "<mail-session><mail name='mail/S' protocol='smtp' host='mailhost' port='25' userid='mu' password='mp'/>"
			+ "</mail-session>"
			+ "<crviewer path-viewer='/viewer' path-report='/report'><cr path-viewer='/own' path-report='/own'"
			+ " path-pdf='/pdf' library='L' server='S' database='D' userid='cu' password='cp'/></crviewer>"
			+ "<fs-resource><fs path='/data' url='file:/data' userid='fu' password='fp'/></fs-resource>"
			+ "<mqclient><mq host='mqhost' port='1415' qManager='QM' channel='CH' ccsid='819'"
			+ " requestQueueName='REQ' responseQueueName='RSP' waitInterval='250'/></mqclient>"
			+ "<webservice-client><ws url='http://localhost/ws' userid='wu' password='wp'/></webservice-client>"
			+ "</eibs-config>";

	/**
	 * Kept in a field because every test and the cleanup method act on the same reader and its
	 * loaded state.
	 */
	private final ConfReader conf = ConfReader.getConfReader();

	@AfterEach
	void loadDefault() {
		conf.load("eibs-config.xml");
	}

	/**
	 * Joins the values with '|' through StringBuffer.append(Object), so a null prints as "null"
	 * and a number as its decimal text; for example ("a", 5, null) gives "a|5|null".
	 */
	private static String join(Object... values) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			sb.append(i == 0 ? "" : "|").append(values[i]);
		return sb.toString();
	}

	@Test
	void defaultConfigurationIsReadFromTheClassPath() {
		// The class-path default file has an entry keyed "default" whose request and response
		// queue names are both MQCLIENT.QUEUE.
		JBIBMMQClient mq = (JBIBMMQClient) conf.getIbmMqClientCache().get("default");
		assertEquals("MQCLIENT.QUEUE", mq.getRequestQueueName());
		assertEquals("MQCLIENT.QUEUE", mq.getResponseQueueName());
	}

	@Test
	void everySectionFillsItsBeans() {
		// Loads from a stream rather than a file name.
		conf.load(new ByteArrayInputStream(EVERY_SECTION.getBytes(StandardCharsets.UTF_8)));

		JBDatasource ds = (JBDatasource) conf.getDataSourceCache().get("ds");
		assertEquals("jdbc/DS|dsu|dsp", join(ds.getName(), ds.getUserid(), ds.getPassword()));
		JBJdbc db = (JBJdbc) conf.getJdbcCache().get("db");
		assertEquals("org.Driver|jdbc:x|dbu|dbp", join(db.getDriver(), db.getUrl(), db.getUserid(), db.getPassword()));
		JBJmsMessageRouter jms = (JBJmsMessageRouter) conf.getJmsMessageRouterCache().get("jms");
		assertEquals("jms/QCF|jms/S|jms/C|500|com.jms", join(jms.getCnxFactory(), jms.getServerQueue(),
				jms.getClientQueue(), jms.getTimeout(), jms.getMsgPackage()));
		JBSocketMessageRouter sock = (JBSocketMessageRouter) conf.getSocketMessageRouterCache().get("sock");
		// port='bad' comes back as 0, so an unparsable number becomes zero instead of failing the
		// whole load.
		assertEquals("127.0.0.1|0|30|com.sock", join(sock.getIp(), sock.getPort(), sock.getTimeout(), sock.getMsgPackage()));
		JBMdb mdb = (JBMdb) conf.getMdbCache().get("md");
		// The md entry has no timeout attribute, and the getter yields 0 for it.
		assertEquals("jms/MQCF|jms/MS|jms/MC|0|com.mdb", join(mdb.getCnxFactory(), mdb.getServerQueue(),
				mdb.getClientQueue(), mdb.getTimeout(), mdb.getMsgPackage()));
		JBEjb ejb = (JBEjb) conf.getEjbCache().get("e");
		assertEquals("ejb/E|com.E", join(ejb.getName(), ejb.getClassName()));
		JBAgentLocator al = (JBAgentLocator) conf.getAgentLocatorCache().get("a");
		assertEquals("com.A|5|au", join(al.getClassName(), al.getPoolSize(), al.getUserid()));
		JBProcessLocator pl = (JBProcessLocator) conf.getProcessLocatorCache().get("p");
		// pool-size='x' is also read as 0.
		assertEquals("com.P|0", join(pl.getClassName(), pl.getPoolSize()));
		JBBDLocator bd = (JBBDLocator) conf.getBdLocatorCache().get("b");
		assertEquals("com.B|3", join(bd.getClassName(), bd.getPoolSize()));
		JBProgramLocator pg = (JBProgramLocator) conf.getProgramLocatorCache().get("g");
		assertEquals("com.G|4", join(pg.getClassName(), pg.getPoolSize()));
		JBMailSession ms = (JBMailSession) conf.getMailSessionCache().get("mail");
		assertEquals("mail/S|smtp|mailhost|25|mu|mp", join(ms.getName(), ms.getProtocol(), ms.getHost(),
				ms.getPort(), ms.getUserid(), ms.getPassword()));
		JBCRViewer cr = (JBCRViewer) conf.getCrviewerCache().get("cr");
		// The path values come from the crviewer section's attributes, not from the entry's '/own'
		// ones, while path-pdf and the rest come from the entry.
		assertEquals("/viewer|/report|/pdf|L|S|D|cu|cp", join(cr.getPathViewer(), cr.getPathReport(), cr.getPathPdf(),
				cr.getLibrary(), cr.getServer(), cr.getDatabase(), cr.getUserid(), cr.getPassword()));
		JBFSResource fs = (JBFSResource) conf.getFsResourceCache().get("fs");
		assertEquals("/data|file:/data|fu|fp", join(fs.getPath(), fs.getUrl(), fs.getUserid(), fs.getPassword()));
		JBIBMMQClient mq = (JBIBMMQClient) conf.getIbmMqClientCache().get("mq");
		assertEquals("mqhost|1415|QM|CH|819|REQ|RSP|250", join(mq.getHostname(), mq.getPort(), mq.getQManagerName(),
				mq.getChannel(), mq.getCcsid(), mq.getRequestQueueName(), mq.getResponseQueueName(),
				mq.getWaitInterval()));
		JBWebService ws = (JBWebService) conf.getWebServiceCache().get("ws");
		assertEquals("http://localhost/ws|wu|wp", join(ws.getUrl(), ws.getUserid(), ws.getPassword()));
		// The default file's "default" mqclient entry is gone after this load, so a load replaces
		// the caches rather than merging into them.
		assertNull(conf.getIbmMqClientCache().get("default"));
	}

	@Test
	void loadsAnAbsolutePathAndADirectoryWithAName(@TempDir Path dir) throws Exception {
		File file = dir.resolve("other-config.xml").toFile();
		Files.writeString(file.toPath(), EVERY_SECTION);

		// An absolute file path is loaded directly from the file system.
		conf.load(file.getAbsolutePath());
		assertNotNull(conf.getEjbCache().get("e"));

		// Resets to the default file, so that the next check follows the directory-and-name load
		// and not the absolute-path one.
		conf.load("eibs-config.xml");
		conf.load(dir.toString(), "other-config.xml");
		assertNotNull(conf.getEjbCache().get("e"));
	}

	@Test
	void aFileOnlyBesideTheClassIsLoadedFromThere() {
		// beside-config.xml is found next to the class, and its ejb entry is keyed "beside".
		conf.load("beside-config.xml");
		assertNotNull(conf.getEjbCache().get("beside"));
	}

	@Test
	void aMissingFileKeepsWhatWasLoaded(@TempDir Path dir) {
		// Neither a missing absolute path nor a missing name inside an existing directory throws.
		conf.load(dir.resolve("absent.xml").toString());
		conf.load(dir.toString(), "absent.xml");
		// The default entry loaded earlier is still there, so a failed load leaves the previous
		// caches in place.
		assertNotNull(conf.getIbmMqClientCache().get("default"));
	}
}
