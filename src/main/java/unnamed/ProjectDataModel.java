package unnamed;

/** The tournaments of a project, with their files. */
class ProjectDataModel extends DataModel {

	ProjectDataModel() {
		super(new Object[] { "Tournament", "File" });
	}
}
