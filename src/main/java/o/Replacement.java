package o;

/** A replacement built from health data; o.HiddenReplacement is one. */
public class Replacement {
    Replacement(HealthData healthData) {
    }
}
