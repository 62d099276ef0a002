/*
 * Sugar ORM row holding a single long passedWay value behind plain accessors; the value is 0 until
 * it is set.
 */
package ir.galnemex.daal.models.location.history;

import com.orm.SugarRecord;

public class AggregatedPassedWay extends SugarRecord {

    private long passedWay;

    public long getPassedWay() {
        return passedWay;
    }

    public void setPassedWay(long passedWay) {
        this.passedWay = passedWay;
    }
}
