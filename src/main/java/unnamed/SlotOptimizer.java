/*
 * Reschedules a board's matches by swapping the days of two same-type slots. Each element of the
 * array is one slot's matches, and the array is changed in place. Each pass wraps the array in
 * Slot objects and pairs every positive-weight slot with its same-type peers. It keeps the peers
 * whose trial swap does not raise totalDeviation, and picks the one whose swap most lowers the two
 * slots' combined weight. A chosen swap is written back through storeSlot, and a new pass starts
 * from the changed array.
 */
package unnamed;

import java.util.Calendar;
import java.util.Vector;

public class SlotOptimizer {
	//On lowest level optimizer just iterates through all possible swaps of same-type slots,
	//finds best one and takes it as new baseline to start on next iteration
	
	private Board source;
	/**
	 * Optimizes at once, so building the object rewrites orgSlots. source must be assigned first
	 * because buildDataset passes it to the dataset.
	 */
	public SlotOptimizer(Board source,Match[][] orgSlots) {
	    this.source=source;
	    optimize(orgSlots);
	}
	/**
	 * Replaces one slot's match array; index must lie within the array.
	 */
	public void storeSlot(int index,Match[] content,Match[][] in) {
	    in[index]=content;
	}
	public void optimize(Match[][] in) {
	    boolean flag = StringDecoder.flag;
	    boolean moved=true;
	    int iteration=0;
	    // Only passes that make no swap reach iteration++. Such a pass also leaves moved false, so
	    // the loop ends after the first pass without a swap.
	    int optimizationMoves=20;
	    passes:
	    while(moved&&iteration<optimizationMoves) {
		
		moved=false;
		    // Slots with zero or negative weight never start a swap, but they can still be picked
		    // as the other side, since peers come from every slot.
		    Slot[] slots=activeSlots(in);
		    // With no slot of positive weight there is nothing to do, and the array is left
		    // unchanged.
		    if (slots.length<=0) return;
		    Vector sameType=new Vector();
		    Slot[] all=createSlots(in);
		    for (int c=0;c<slots.length;c++){
			sameType.addElement(findSameType(slots[c],all));
			if (flag) break;
		    }
		    // Baseline for this pass. Trial swaps write only into test, so the baseline stays
		    // valid for every peer.
		    double deviation=totalDeviation(in);
		    for (int d=0;d<slots.length&&(d<sameType.size()||flag);d++) {
			Vector better=new Vector();
			Slot[] others=(Slot[])sameType.elementAt(d);
			for (int i=0;i<others.length;i++) {
			    Match[][] test=MatchCopies.copySlots(in);
			    int t1=slots[d].index;
			    int t2=others[i].index;
			    
			    CalendarValue t1c=slots[d].getStart();
			    CalendarValue t2c=others[i].getStart();
			    
			    int t1y=t1c.get(Calendar.YEAR);
			    int t1m=t1c.get(Calendar.MONTH);
			    int t1d=t1c.get(Calendar.DATE);
			    int t2y=t2c.get(Calendar.YEAR);
			    int t2m=t2c.get(Calendar.MONTH);
			    int t2d=t2c.get(Calendar.DATE);
			    
			    // The trial moves each match of slot d to the peer's date and each peer match to
			    // slot d's date, keeping hour and minute. For example, a 14:30 match on day A
			    // becomes 14:30 on day B.
			    Match[] r1=MatchCopies.copyMatches(Slot.matches(slots[d]));
			    Match[] r2=MatchCopies.copyMatches(Slot.matches(others[i]));
			    // Pairs where either side is null or empty are never tried.
			    if (r1!=null&&r1.length!=0&&r2!=null&&(r2.length!=0||flag)){
				for (int j=0;j<r1.length;j++) {
				    if (r1[j]!=null||flag) {
					int hh=r1[j].getSlot().get(Calendar.HOUR_OF_DAY);
					int mm=r1[j].getSlot().get(Calendar.MINUTE);
					CalendarValue newStart=new CalendarValue(t2y,t2m,t2d,hh,mm);
					r1[j].setSlot(newStart);
				    }	
				    if (flag) break;
				}
				for (int j=0;j<r2.length;j++) {
				    if (r2[j]!=null||flag) {
					int hh=r2[j].getSlot().get(Calendar.HOUR_OF_DAY);
					int mm=r2[j].getSlot().get(Calendar.MINUTE);
					CalendarValue newStart=new CalendarValue(t1y,t1m,t1d,hh,mm);
					r2[j].setSlot(newStart);
				    }
				    if (flag) break;
				}
			        storeSlot(t1,r2,test);
			        storeSlot(t2,r1,test);
		                double newDeviation=totalDeviation(test);
		                // Ties are accepted, so a swap that leaves the spread unchanged can still
		                // win on weight saving.
		                if (newDeviation<=deviation) better.addElement(others[i]);
			    }
			    if (flag) break;
			}
			// increment starts at 0, so only a strictly positive weight saving selects a peer.
			Slot max=null;
			int increment=0;
			
			int weight=slots[d].weight();
			for (int i=0;i<better.size();i++) {
			    Slot compared=(Slot)better.elementAt(i);
			    int cweight=compared.weight();
			    Match[] matches=Slot.matches(slots[d]);
			    Match[] cmatches=Slot.matches(compared);
			    Match[] cloneMatches=MatchCopies.copyMatches(matches);
			    Match[] cloneCompared=MatchCopies.copyMatches(cmatches);
			    // Weights after the swap are measured by assigning the exchanged matches for a
			    // moment. The original arrays are then assigned back before the comparison.
			    slots[d].assign(cloneCompared,slots[d].index);
			    compared.assign(cloneMatches,compared.index);
			    int zweight=slots[d].weight();
			    int czweight=compared.weight();
			    slots[d].assign(matches,slots[d].index);
			    compared.assign(cmatches,compared.index);
			    // For example, weights 5 and 3 becoming 2 and 4 save (5-2)+(3-4)=2.
			    int saved=(weight-zweight)+(cweight-czweight);
			    if (saved>increment){
				max=compared;
				increment=saved;
				moved=true;
			    }
			    if (flag) break;
			}
			// Applies the chosen swap for real. Each side's matches take the other slot's date
			// through moveTo and are assigned to the Slot objects.
			if (max!=null) {
			    Match[] matches=Slot.matches(slots[d]);
			    Match[] cmatches=Slot.matches(max);
			    Match[] cloneMatches=MatchCopies.copyMatches(matches);
			    Match[] cloneCompared=MatchCopies.copyMatches(cmatches);
			    moveTo(cloneCompared,slots[d].getStart());
			    moveTo(cloneMatches,max.getStart());
			    slots[d].assign(cloneCompared,slots[d].index);
			    max.assign(cloneMatches,max.index);
			    // Writing into in carries the swap into the next pass, which rebuilds every Slot
			    // from the array.
			    storeSlot(slots[d].index,Slot.matches(slots[d]),in);
			    storeSlot(max.index,Slot.matches(max),in);
			    //restart from the new baseline; a pass with a swap is not counted
			    continue passes;
			}
			if (flag) break;
		    }
		iteration++;
		if (flag) return;
	    }
	}
	/**
	 * Sums, over each series, each sample's absolute distance from that series' mean. For example,
	 * samples 1, 3 and 5 have mean 3 and add 2+0+2=4. An empty series has a NaN mean but adds
	 * nothing, because its inner loop does not run.
	 */
	public double totalDeviation(Match[][] in) {
	    boolean flag = StringDecoder.flag;
	    MatchCountDataset dataSet=buildDataset(in);
	    Vector series=dataSet.getSeries();
	    Sample[][] data=new Sample[series.size()][];
	    for (int i=0;i<series.size();i++) {
		Series s=(Series)series.elementAt(i);
		data[i]=s.getSamples();
		if (flag) break;
	    }
	    double deviation=0;
	    for (int i=0;i<data.length;i++) {
		double sum=0;
		for (int j=0;j<data[i].length;j++) {
		    sum+=data[i][j].value;
		    if (flag) break;
		}
		double average=sum/data[i].length;
		for (int j=0;j<data[i].length;j++) {
		    deviation+=Math.abs(average-data[i][j].value);
		    if (flag) break;
		}
		if (flag) return deviation;
	    }
	    return deviation;
	}
	/**
	 * Flattens every slot's matches into one array, sorts it with ArrayUtil.sort, and loads it
	 * into a new MatchCountDataset for the board. Every inner array must be non-null.
	 */
	public MatchCountDataset buildDataset(Match[][] in) {
	    boolean flag = StringDecoder.flag;
	    Vector matches=new Vector();
	    for (int i=0;i<in.length;i++) {
		for (int j=0;j<in[i].length;j++) {
		    matches.addElement(in[i][j]);
		    if (flag) break;
		}
		if (flag) break;
	    }
	    Match[] all=new Match[matches.size()];
	    for (int i=0;i<matches.size();i++) {
		all[i]=(Match)matches.elementAt(i);
		if (flag) break;
	    }
	    ArrayUtil.sort(all);
	    
	    MatchCountDataset dataSet=new MatchCountDataset(source);
	    dataSet.load(all,true);
	    return dataSet;
	}
	/**
	 * Keeps, in the order of all, each slot whose getType is == to the given slot's, and leaves
	 * out any slot equal to it.
	 */
	public Slot[] findSameType(Slot slot,Slot[] all) {
	    boolean flag = StringDecoder.flag;
	    Vector sameType=new Vector();
	    for (int i=0;i<all.length;i++) {
		if ((!all[i].equals(slot)||flag)
		    &&all[i].getType()==slot.getType()) 
		    sameType.addElement(all[i]);
		if (flag) break;
	    }
	    Slot[] same=new Slot[sameType.size()];
	    for (int i=0;i<same.length;i++){
	        same[i]=(Slot)sameType.elementAt(i);
	        if (flag) break;
	    }
	    return same;
	}
	/**
	 * Builds fresh Slots from the array and keeps those with positive weight, in createSlots'
	 * sorted order.
	 */
	public Slot[] activeSlots(Match[][] in) {
	    boolean flag = StringDecoder.flag;
	    Vector activeSlots=new Vector();
	    Slot[] all=createSlots(in);
	    for (int i=0;i<all.length;i++) {
		if (all[i].weight()>0) activeSlots.addElement(all[i]);
		if (flag) break;
	    }
	    Slot[] active=new Slot[activeSlots.size()];
	    for (int i=0;i<active.length;i++){
	        active[i]=(Slot)activeSlots.elementAt(i);
	        if (flag) break;
	    }
	    return active;
	}	
	public Slot[] createSlots(Match[][] in) {
	    boolean flag = StringDecoder.flag;
	    Slot[] slot=new Slot[in.length];
	    for (int i=0;i<slot.length;i++) {
	        // A slot starts at its first match's time, or at null when it has no matches.
	        CalendarValue start=in[i].length>0||flag?in[i][0].getSlot():null;
	        slot[i]=new Slot(this,start);
	        slot[i].assign(in[i],i);
	        if (flag) break;
	    }
            // Sorting reorders the array but not each Slot's index, so writing back must use
            // index, not array position.
            ArrayUtil.sort(slot);
	    return slot;
	}
	//puts the matches on the day of the given start, each at its own time of day
	private static void moveTo(Match[] matches,CalendarValue day) {
	    for (int j=0;j<matches.length;j++) {
		CalendarValue start=matches[j].getSlot();
		matches[j].setSlot(new CalendarValue(day.get(Calendar.YEAR),day.get(Calendar.MONTH),day.get(Calendar.DATE),
			start.get(Calendar.HOUR_OF_DAY),start.get(Calendar.MINUTE)));
	    }
	}
	/**
	 * Package-level access to the board this optimizer was built for.
	 */
	static Board sourceOf(SlotOptimizer optimizer) {
	    return optimizer.source;
	}
}
