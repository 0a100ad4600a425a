package com.cyvirix.filebrowser;

import java.util.Comparator;

final class FileComparator implements Comparator {

	// Directories come before files; within each group names are in ascending order.
	@Override
	public int compare( Object object1, Object object2 ) {
		FileItem f1 = ( FileItem ) object1, f2 = ( FileItem ) object2;
		// Directories score 0 and files 10, so the type gap outweighs the -1 name adjustment.
		// Example: directory "b" against file "a" gives 0 against 9, so the result is -1.
		int result1 = ( f1.isDirectory() ? 0 : 10 ), result2 = ( f2.isDirectory() ? 0 : 10 );

		result1 += ( f1.getName().compareTo( f2.getName() ) < 0 ) ? -1 : 0;
		result2 += ( f1.getName().compareTo( f2.getName() ) < 0 ) ? 0 : -1;
		return ( result1 > result2 ) ? 1 : -1;
	}

}
