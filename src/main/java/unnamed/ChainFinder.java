package unnamed;

import java.util.Vector;

/** Finds a person listed in the options of both matches (an official needed at two places). */
public class ChainFinder extends LinkFinder {

	void findLinks() {
		if (kInfo == null || lInfo == null || kInfo == lInfo) {
			return;
		}
		Vector a = kInfo.getEntries();
		Vector b = lInfo.getEntries();
		for (int i = 0; i < a.size(); i++) {
			AliasEntry entry = (AliasEntry) a.elementAt(i);
			for (int j = 0; j < b.size(); j++) {
				if (entry.getKey().equals(((AliasEntry) b.elementAt(j)).getKey())) {
					addLink(entry);
				}
			}
		}
	}
}
