package unnamed;

/** The names of a list, one a row. */
class ListDataModel extends DataModel {

	ListDataModel(String column) {
		super(new Object[] { column });
	}
}
