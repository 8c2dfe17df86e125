package o;

public interface setPositiveButton extends getName {
    setRecycleOnMeasureEnabled getSavedStateRegistry();
}
