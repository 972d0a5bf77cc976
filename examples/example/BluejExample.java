package example;

import java.io.File;
import java.nio.file.Files;

import bluej.prefmgr.PrefMgr;
import bluej.utility.FileUtility;
import bluej.utility.Utility;

/**
 * Copies the file named on the command line to a backup beside it when the MAKE_BACKUP flag is on,
 * then prints it with its tabs turned into spaces.
 */
public class BluejExample {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: BluejExample <file>");
			System.exit(2);
		}
		if (PrefMgr.getFlag(PrefMgr.MAKE_BACKUP)) {
			String backup = args[0] + ".bak";
			System.out.println(FileUtility.copyFile(args[0], backup) ? "backup: " + backup : "cannot copy " + args[0]);
		}
		File file = new File(args[0]);
		if (file.isFile())
			System.out.print(Utility.convertTabsToSpaces(new String(Files.readAllBytes(file.toPath())), 4));
	}
}
