package unnamed;

import java.util.Vector;

/** Finds a person listed in the options of both matches (an official needed at two places). */
public class ChainFinder extends LinkFinder {

	void findLinks() {
		if (kInfo == null || lInfo == null || kInfo == lInfo) {
			return;
		}
		Vector first = kInfo.getEntries();
		Vector second = lInfo.getEntries();
		for (int i = 0; i < first.size(); i++) {
			AliasEntry entry = (AliasEntry) first.elementAt(i);
			for (int j = 0; j < second.size(); j++) {
				if (entry.getKey().equals(((AliasEntry) second.elementAt(j)).getKey())) {
					addLink(entry);
				}
			}
		}
	}
}
