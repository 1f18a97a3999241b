package com.melrelor.elevatorguard.mobile.util;

import java.io.File;
import java.util.Comparator;

/**
 * The Class LogFileNameComparator. 日志文件名比较者
 */
class LogFileNameComparator implements Comparator {

    /** The writer. */
    final LogFileWriter writer;

    /**
	 * Instantiates a new log file name comparator.
	 * 
	 * @param writer
	 *            the writer
	 */
    LogFileNameComparator(LogFileWriter writer) {
        this.writer = writer;
    }

    /**
	 * Compare names reversed.
	 * 
	 * @param file1
	 *            the file1
	 * @param file2
	 *            the file2
	 * @return the int
	 */
    public int compareNamesReversed(File file1, File file2) {
        // Sorts names in descending order. Negating cannot overflow, because String.compareTo
        // returns a char or length difference, never Integer.MIN_VALUE.
        return -file1.getName().compareTo(file2.getName());
    }

    /*
	 * (非 Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
    @Override
    public int compare(Object file1, Object file2) {
        // Raw Comparator: non-File arguments throw ClassCastException.
        return compareNamesReversed((File) file1, (File) file2);
    }
}
