/*
 * Exercises UFileSystem path completion and folder handling inside a temporary directory.
 */
package com.eltetia.generic.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UFileSystemTest {

	@Test
	void foldersAreCreatedAndEmptied(@TempDir Path dir) throws Exception {
		// A trailing separator is added once; an already complete path and an empty string come
		// back unchanged.
		String base = UFileSystem.completeDirectoryPath(dir.toString());
		assertEquals(dir + File.separator, base);
		assertEquals(base, UFileSystem.completeDirectoryPath(base));
		assertEquals("", UFileSystem.completeDirectoryPath(""));

		UFileSystem.initFolder(base, "out");
		Path out = dir.resolve("out");
		Files.writeString(out.resolve("old.pdf"), "old");
		// createFolder leaves the files of an existing folder in place, while the initFolder call
		// that follows empties it.
		UFileSystem.createFolder(base, "out");
		assertEquals(1, out.toFile().list().length);
		UFileSystem.initFolder(base, "out");
		assertEquals(0, out.toFile().list().length);

		// createFolder also makes a folder that did not exist before.
		UFileSystem.createFolder(base, "new");
		assertTrue(dir.resolve("new").toFile().isDirectory());
	}
}
