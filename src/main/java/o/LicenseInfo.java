package o;

/** One entry of the legal notices list: project, project with its link (HTML), dependency, developers. */
public final class LicenseInfo {
    private String project;
    private String projectAndUrl;
    private String dependency;
    private String developers;

    /** Sets the dependency. */
    public void notify(String dependency) {
        this.dependency = dependency;
    }

    /** Sets the developers. */
    public void INotificationSideChannel$Default(String developers) {
        this.developers = developers;
    }

    /** Sets the project. */
    public void cancelAll(String project) {
        this.project = project;
    }

    /** Sets the project with its link (HTML). */
    public void cancel(String projectAndUrl) {
        this.projectAndUrl = projectAndUrl;
    }

    // Setters {entry, value}: 0 dependency, 1 project, 5 project with link, 7 developers.
    // Getters {entry}: 2 project with link, 3 project, 4 developers, 6 dependency.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        LicenseInfo entry = (LicenseInfo) args[0];
        switch (a + b) {
            case 0:
                entry.notify((String) args[1]);
                return null;
            case 1:
                entry.cancelAll((String) args[1]);
                return null;
            case 5:
                entry.cancel((String) args[1]);
                return null;
            case 7:
                entry.INotificationSideChannel$Default((String) args[1]);
                return null;
            case 2:
                return entry.projectAndUrl;
            case 3:
                return entry.project;
            case 4:
                return entry.developers;
            case 6:
                return entry.dependency;
            default:
                return null;
        }
    }

    public static Object invoke(Object[] args, int a, int b, int c) {
        return dispatch(args, a, b, c);
    }
}
