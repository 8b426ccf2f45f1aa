/*
 * A mutable record of a labelled slot, holding integer bounds, ranking and scoring values, two
 * doubles and an associated Team. All fields are public, and every accessor reads or writes its
 * field directly with no checks, so field writes and setter calls behave the same. limit is the
 * only field without accessors and can be reached only through the field.
 */
package unnamed;

public class TimeSlot {

    public String label;
    /**
     * slot starts at -1, while every other numeric field starts at zero.
     */
    public int slot = -1;
    public int start = 0;
    public int end = 0;
    public int step = 0;
    public int span = 0;
    public int rank = 0;
    public int level=0;
    public int phase=0;
    public int cost=0;
    public double ratio = 0.0D;
    public double offset=0.0D;
    public int limit=0;
    /**
     * Stays null until setItem is called or the field is assigned.
     */
    public Team item;

    /**
     * The label is stored through setLabel exactly as given, null included.
     */
    public TimeSlot(String label) {
        this.setLabel(label);
    }

    public int getStart() {
        return this.start;
    }
    public int getEnd() {
        return this.end;
    }

    public int getRank() {
        return this.rank;
    }

    public Team getItem() {
        return this.item;
    }


    public int getSpan() {
        return this.span;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setItem(Team item) {
        this.item = item;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCost() {
        return this.cost;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getPhase() {
        return this.phase;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

}
