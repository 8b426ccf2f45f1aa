package unnamed;

import java.util.Vector;

/** Finds a person listed in the options of both matches (an official needed at two places). */
public class ChainFinder extends PairMatcher {

	private final Vector links = new Vector();

	public void check(Match first, Match second) {
		super.check(first, second);
		links.removeAllElements();
		if (kInfo == null || lInfo == null || kInfo == lInfo) {
			return;
		}
		Vector a = kInfo.getEntries();
		Vector b = lInfo.getEntries();
		for (int i = 0; i < a.size(); i++) {
			AliasEntry entry = (AliasEntry) a.elementAt(i);
			for (int j = 0; j < b.size(); j++) {
				if (entry.getKey().equals(((AliasEntry) b.elementAt(j)).getKey())) {
					Link link = new Link(entry, kSource, lSource);
					if (!links.contains(link)) {
						links.addElement(link);
					}
				}
			}
		}
	}

	public boolean hasLinks() {
		return !links.isEmpty();
	}

	public Link[] getLinks() {
		return (Link[]) links.toArray(new Link[links.size()]);
	}
}
