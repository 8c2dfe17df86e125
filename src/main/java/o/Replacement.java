package o;

/** A replacement that carries the health data it was built from; o.HiddenReplacement is one. */
public class Replacement {
    final HealthData healthData;

    Replacement(HealthData healthData) {
        this.healthData = healthData;
    }
}
