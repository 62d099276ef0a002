/*
 * Lists map styles, each tied to the URL of its style JSON document, which getUrl returns.
 */
package ir.galratix.map.default_constants;

public enum Style {
    DAAL_DAY("https://vector.maps.example/v1/styles/diff_default.json"),
    STANDARD_DAY("https://vector.maps.example/v1/styles/diff_day.json"),
    STANDARD_NIGHT("https://vector.maps.example/v1/styles/diff_night.json");


    private String url;

    Style(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
