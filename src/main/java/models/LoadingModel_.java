package models;

/** The generated-style builder of LoadingModel: k = id(CharSequence). */
public class LoadingModel_ extends LoadingModel {
    /**
     * Only an id can be set, so two loading cells differ by id alone.
     */
    public LoadingModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }
}
