package unnamed;

/** The program's preferences, one instance for all windows. */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private boolean compactMode;
    private boolean teamCourts;
    private boolean continuousRotation;
    private boolean skipByePairs;
    private boolean enabled;
    private String selection;
    private String[] defaultStartTime = {"10", "00"};

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** Whether tags go to courts by exact name (compact) or by the nearest name. */
    public boolean isCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /** Whether a team plays on its own court rather than the tournament's courts. */
    public boolean usesTeamCourts() {
        return teamCourts;
    }

    public void setTeamCourts(boolean teamCourts) {
        this.teamCourts = teamCourts;
    }

    /** Whether the circle keeps turning across cycles instead of starting over. */
    public boolean isContinuousRotation() {
        return continuousRotation;
    }

    public void setContinuousRotation(boolean continuousRotation) {
        this.continuousRotation = continuousRotation;
    }

    public boolean skipByePairs() {
        return skipByePairs;
    }

    public void setSkipByePairs(boolean skipByePairs) {
        this.skipByePairs = skipByePairs;
    }

    /** The switch that the settings check box and a reload set. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReady() {
        return enabled;
    }

    /** Chooses the tournament to work on by name. */
    public void select(String name) {
        selection = name;
    }

    public String getSelection() {
        return selection;
    }

    /** {hour, minute} of a match whose time is not given. */
    public String[] getDefaultStartTime() {
        return defaultStartTime.clone();
    }

    public void setDefaultStartTime(String hour, String minute) {
        defaultStartTime = new String[] {hour, minute};
    }
}
