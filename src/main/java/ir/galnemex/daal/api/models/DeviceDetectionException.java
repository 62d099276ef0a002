/*
 * IOException that carries a reason text and a numeric code in public fields instead of the
 * exception message.
 */
package ir.galnemex.daal.api.models;

import java.io.IOException;

public class DeviceDetectionException extends IOException {
    public String reason;
    public int code;
    public DeviceDetectionException(String reason, int code) {
        this.reason = reason;
        this.code = code;
    }
}
