package o;

/** The health data that an o.Replacement carries; it declares no members. */
public class HealthData {
}
