/*
 * Exercises ResourceFileImpl lookups in three cases. A dotted name resolves to a class-path file
 * whose contents can be read, and a class name with a class loader yields an instance of that
 * class. An unknown name throws MissingResourceException.
 */
package com.eltetia.generic.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class ResourceFileTest {

	@Test
	void aFileOrASubclassIsFoundByName() throws Exception {
		ResourceFile finder = new ResourceFileImpl();

		// The contents are compared exactly, trailing newline included.
		ResourceFile found = finder.getResourceFile("fixtures.sample.conf");
		assertEquals("statement=monthly\n", new String(found.getInputStream().readAllBytes(), StandardCharsets.UTF_8));

		assertTrue(finder.getResourceFile(ResourceFileImpl.class.getName(),
				getClass().getClassLoader()) instanceof ResourceFileImpl);
	}

	@Test
	void aMissingResourceThrows() throws Exception {
		assertThrows(MissingResourceException.class, () -> new ResourceFileImpl().getResourceFile("fixtures.absent.conf"));
	}
}
