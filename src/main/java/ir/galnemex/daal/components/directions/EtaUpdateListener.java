/*
 * Single-method callback interface; onEtaUpdate passes one boolean success flag.
 */
package ir.galnemex.daal.components.directions;

public interface EtaUpdateListener {
    void onEtaUpdate(boolean success);
}
