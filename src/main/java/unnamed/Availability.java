package unnamed;

/** The open times of a team or court, one Constraint per weekday (0 = Sunday); none limit at first. */
public class Availability {
    private Constraint[] constraints = {new Constraint(), new Constraint(), new Constraint(), new Constraint(),
            new Constraint(), new Constraint(), new Constraint()};

    public void setConstraints(Constraint[] constraints) {
        this.constraints = constraints;
    }

    public Constraint getConstraint(int day) {
        return constraints[day];
    }
}
