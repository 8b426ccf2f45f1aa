package unnamed;

import java.util.Vector;

/** Finds a person who plays for a team of each match: an item shared by two different teams. */
public class LinkFinder extends PairMatcher {

	private final Vector links = new Vector();

	public void check(Match first, Match second) {
		super.check(first, second);
		links.removeAllElements();
		findLinks();
	}

	/** Records, once each, the persons the two matches share. */
	void findLinks() {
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
					addLink(item);
				}
			}
		}
	}

	/** Records a person shared by the two matches, unless it is recorded already. */
	void addLink(Object person) {
		Link link = new Link(person, kSource, lSource);
		if (!links.contains(link)) {
			links.addElement(link);
		}
	}

	public boolean hasLinks() {
		return !links.isEmpty();
	}

	public Link[] getLinks() {
		return (Link[]) links.toArray(new Link[links.size()]);
	}
}
