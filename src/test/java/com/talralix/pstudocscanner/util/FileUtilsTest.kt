/*
 * Runs formatFileSize on values just below and exactly at each power of 1024.
 */
package com.talralix.pstudocscanner.util

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * formatFileSize's unit boundaries.
 */
class FileUtilsTest {
    @Test
    fun formatFileSizeChangesUnitAtEach1024() {
        assertEquals("1023 B", formatFileSize(1023))
        assertEquals("1.0 KB", formatFileSize(1024))
        assertEquals("1.0 MB", formatFileSize(1024L * 1024))
        assertEquals("1.0 GB", formatFileSize(1024L * 1024 * 1024))
        // GB is the top unit: 2048 × 1024³ bytes stays in GB as 2048.0.
        assertEquals("2048.0 GB", formatFileSize(2048L * 1024 * 1024 * 1024))
    }
}
