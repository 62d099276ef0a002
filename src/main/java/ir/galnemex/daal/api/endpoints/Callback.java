package ir.galnemex.daal.api.endpoints;

/**
 * The Retrofit callback the API services hand to Call.enqueue.
 */
public interface Callback<T> extends retrofit2.Callback<T> {
}
