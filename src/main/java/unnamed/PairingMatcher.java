package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class PairingMatcher {
    //the graphing data
    Grid nodes[];
    //This is where the data is coming from
    Match matrix[][];
    //The array of teams
    Team teams[];

    /**
     * Constructor that initializes all the pairing data
     */
    public PairingMatcher(Match data[][], Team teams[]) {
        this.matrix = data;
        this.teams = teams;
        //twice the number of items, divided among the teams
        int numberOfSplits = (countItems(data) * 2) / teams.length;
        //Calculate the weight of each column
        double weights[] = computeWeights(data, numberOfSplits);
        //initialize the nodes array
        nodes = new Grid[teams.length];
        //The max row length is used to make the 2d array
        int maxRowLength = maxRowLength(data);
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new Grid(
                    //this is the team of players
                    teams[i].getRef(),
                    //the weight of each column
                    weights,
                    //the longest row length
                    maxRowLength);
        }
    }

    public Grid findNode(String name) {
        for (int i = 0; i < nodes.length; i++) {
            if (name.equals(nodes[i].getName())) {
                return nodes[i];
            }
        }
        return null;
    }


    /**
     * The function to reset all the players in the pairing table.
     * And then it assigns each player.
     */
    public void solve() {
        //iteration limit
        for (int pass = 0; pass < 300; pass++) {
            //refresh data
            refresh();
            //Hashtable is like an array... stores data (Object) with a key (any type of data)
            Hashtable edgeLookup = new Hashtable();
            //The stores all the edges or connections between each value
            Vector edgeVector = new Vector();
            //these two loops pair every node with every other node
            for (int row = 0; row < nodes.length; row++) {
                for (int col = 0; col < nodes.length; col++) {
                    //start this loop if the row and column are different
                    if (row == col) {
                        continue;
                    }
                    //get the data from the node at the given row
                    GridCell cells[] = nodes[row].getCells();
                    //hashtable of the cells of the node at the given column
                    Hashtable colTab = nodes[col].getCellTable();
                    //iterate through the row node's cells
                    for (int i = 0; i < cells.length; i++) {
                        //get the cell of the row node
                        GridCell cell = cells[i];
                        //check if the hashtable does have a value
                        if (!colTab.containsKey(cell.getKey())) {
                            //skip the rest and restart the loop
                            continue;
                        }
                        //otherwise store the data
                        GridCell otherCell = (GridCell) colTab.get(cell.getKey());
                        //combine the calculated weight of both players
                        double jointWeight = cell.getWeight() + otherCell.getWeight();
                        //start this if there actually is a weight
                        if (!(jointWeight > 0.0)) {
                            continue;
                        }
                        //Clone the node
                        Grid n1 = nodes[row].copy();
                        //clone the second node
                        Grid n2 = nodes[col].copy();
                        //relink each side
                        n1.select(cell);
                        n2.select(otherCell);
                        //crate the edge
                        PairingEdge newEdge = new PairingEdge(this, n1, n2, jointWeight);

                        //add the edge only if its key is not stored yet
                        if (!edgeLookup.containsKey(newEdge.getKey())) {
                            edgeLookup.put(newEdge.getKey(), newEdge);
                            edgeVector.addElement(newEdge);
                        }
                    }
                }
            }
            //convert vector to array
            PairingEdge edges[] = new PairingEdge[edgeVector.size()];
            for (int i = 0; i < edges.length; i++) {
                edges[i] = (PairingEdge) edgeVector.elementAt(i);
            }
            //sort the array
            ArrayUtil.sort(edges);
            //find the best pair to keep
            double maxWeight = 0;
            Match m1 = null;
            Match m2 = null;

            for (int i = 0; i < edges.length; i++) {
                GridCell item = edges[i].getCell();
                //First, get the row and column this cell is in
                int row = item.getRow();
                int col = item.getColumn();
                //then figure out what round this refers to
                for (int k = 0; k < matrix.length; k++) {
                    //if this item does not exist get out
                    if (row >= matrix[k].length) {
                        continue;
                    }
                    if (col >= matrix[k].length) {
                        continue;
                    }
                    //This is the original instance of the Match matrix
                    Match match = matrix[k][row];
                    if (!matches(edges[i], match)) {
                        continue;
                    }
                    //the match at the other column
                    Match other = matrix[k][col];
                    //grid data from graph algorithm
                    Grid g1 = findNode(other.getFirstTeam().getName());
                    Grid g2 = findNode(other.getSecondTeam().getName());
                    //skip if either player has no node
                    if (g1 == null) {
                        continue;
                    }
                    if (g2 == null) {
                        continue;
                    }
                    double combinedWeight = g1.getWeight(col, row) + g2.getWeight(col, row) + edges[i].getWeight();
                    if (!(combinedWeight > maxWeight)) {
                        continue;
                    }
                    //There is a possible match
                    maxWeight = combinedWeight;
                    m1 = match;
                    m2 = other;
                }
            }
            if (m1 == null) {
                break;
            }
            ActionHandler.swap(m1, m2);
        }
    }

    public void printNodes() {
        for (int i = 0; i < nodes.length; i++) {
            System.out.println(nodes[i].getLabel());
        }
        System.out.println();
        for (int i = 0; i < nodes.length; i++) {
            System.out.println(nodes[i]);
        }
    }


    public boolean matches(PairingEdge edge, Match m) {
        if (edge.first.getName().equals(m.getFirstTeam().getName())
                && edge.second.getName().equals(m.getSecondTeam().getName())
        ) {
            return true;
        }
        if (edge.first.getName().equals(m.getSecondTeam().getName())
                && edge.second.getName().equals(m.getFirstTeam().getName())
        ) {
            return true;
        }
        return false;
    }

    public void refresh() {
        clearLabels();
        for (int i = 0; i < matrix.length; i++) {
            for (int col = 0; col < matrix[i].length; col++) {
                String bothPlayersInRow1[] = new String[2];
                bothPlayersInRow1[0] = matrix[i][col].getFirstTeam().getName();
                bothPlayersInRow1[1] = matrix[i][col].getSecondTeam().getName();
                String pl1Face = bothPlayersInRow1[0];
                String pl2Face = bothPlayersInRow1[1];
                PairingLabel l1 = findLabel(pl1Face);
                PairingLabel l2 = findLabel(pl2Face);
                if (l1 != null) {
                    l1.mark(col);
                }
                if (l2 != null) {
                    l2.mark(col);
                }
            }
        }
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].update();
        }
    }

    public double[] computeWeights(Match data[][], double factor) {
        //creates a 1D array with the maximum number of columns
        double weights[] = new double[maxRowLength(data)];
        //the total number of items in the 2D array
        double counts = countItems(data);

        //loop through all the columns
        for (int i = 0; i < weights.length; i++) {
            double count = 0.0;
            //loop through all the rows
            for (int j = 0; j < data.length; j++) {
                //check if this row has an item at this column
                if ((data[j].length - 1) >= i) {
                    //if it does... add one to the counter
                    count += 1.0;
                }
            }
            //divide the counter by the total count and scale it
            weights[i] = (count / counts) * factor;
        }

        return weights;
    }

    public int maxRowLength(Match data[][]) {
        int max = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].length > max) {
                max = data[i].length;
            }
        }
        return max;
    }

    public int countItems(Match data[][]) {
        int n = 0;
        for (int i = 0; i < data.length; i++) {
            n += data[i].length;
        }
        return n;
    }

    public void setNodes(Grid nodes[]) {
        this.nodes = nodes;
    }

    public Grid[] getNodes() {
        return nodes;
    }

    public PairingLabel findLabel(String face) {
        PairingLabel label = null;
        for (int i = 0; i < nodes.length; i++) {
            if (face.equals(nodes[i].getName())) {
                label = nodes[i].getLabel();
                break;
            }
        }
        return label;
    }

    public void clearLabels() {
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].getLabel().clear();
        }
    }

    public boolean containsEdge(Vector v, PairingEdge toBeAdded) {
        for (int i = 0; i < v.size(); i++) {
            if (((PairingEdge) v.elementAt(i)).sameAs(toBeAdded)) {
                return true;
            }
        }
        return false;
    }

}
