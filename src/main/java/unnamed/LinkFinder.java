package unnamed;

import java.util.Vector;

/** Finds a person who plays for a team of each match: an item shared by two different teams. */
public class LinkFinder extends PairMatcher {

	private final Vector links = new Vector();

	public void check(Match first, Match second) {
		super.check(first, second);
		links.removeAllElements();
		add(kFirst, kFirstItems, lFirst, lFirstItems);
		add(kFirst, kFirstItems, lSecond, lSecondItems);
		add(kSecond, kSecondItems, lFirst, lFirstItems);
		add(kSecond, kSecondItems, lSecond, lSecondItems);
	}

	private void add(Team a, Vector aItems, Team b, Vector bItems) {
		if (a.getName().equals(b.getName())) {
			return;
		}
		for (int i = 0; i < aItems.size(); i++) {
			Item item = (Item) aItems.elementAt(i);
			for (int j = 0; j < bItems.size(); j++) {
				if (item.getKey().equals(((Item) bItems.elementAt(j)).getKey())) {
					Link link = new Link(item, kSource, lSource);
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
