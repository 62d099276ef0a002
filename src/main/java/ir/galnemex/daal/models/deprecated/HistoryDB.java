/*
 * Static delete entry point that History.delete calls for its entries.
 */
package ir.galnemex.daal.models.deprecated;

public class HistoryDB {
	public static void delete(History history) {
	}
}
