/*
 * Holds three single-slot labeled places, home, work and park, under the fixed ids 1, 2 and 3.
 * Each slot is exposed as an ObservableField so bound views follow changes. The constructor loads
 * each slot by id from storage. The setters save the new place, overwriting the stored record by
 * id when the slot is already filled, and then publish it. Location checks come in two families:
 * the public Bookmark versions compare through MapUtils.isSameLocation, while the package-private
 * History versions use Bookmark.areLocationsEqual.
 */
package ir.galnemex.daal.components.bookmarks;

import android.databinding.ObservableField;

import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.History;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.models.location.LatLng;

public class PlacesStore {
    private final ObservableField<Labeled> homeLabel = new ObservableField<>(null);

    private final ObservableField<Labeled> workLabel = new ObservableField<>(null);

    private final ObservableField<Labeled> parkLabel = new ObservableField<>(null);

    public PlacesStore() {
        // Each slot stays null when no record with its id exists.
        homeLabel.set(findLabeled(1));
        workLabel.set(findLabeled(2));
        parkLabel.set(findLabeled(3));
    }

    public ObservableField<Labeled> getHomeLabel() {
        return homeLabel;
    }

    public ObservableField<Labeled> getWorkLabel() {
        return workLabel;
    }

    public ObservableField<Labeled> getParkLabel() {
        return parkLabel;
    }

    public Labeled getHome() {
        return homeLabel.get();
    }

    public Labeled getWork() {
        return workLabel.get();
    }

    public Labeled getPark() {
        return parkLabel.get();
    }

    /**
     * For an empty slot, the object is saved with whatever id it carries, which is 1 when built by
     * createHomeLabeled. For a filled slot, the original creation time is kept and the id is
     * forced to 1, so the existing record is overwritten.
     */
    public void setHome(Labeled home) {
        if (homeLabel.get() == null) {
            saveLabeled(home);
        } else {
            home.setCreateTime(homeLabel.get().getCreateTime());
            saveLabeled(home, 1L);
        }
        homeLabel.set(home);
    }

    /**
     * Same pattern as setHome, with id 2.
     */
    public void setWork(Labeled work) {
        if (workLabel.get() == null) {
            saveLabeled(work);
        } else {
            work.setCreateTime(workLabel.get().getCreateTime());
            saveLabeled(work, 2L);
        }
        workLabel.set(work);
    }

    /**
     * Same pattern as setHome, with id 3.
     */
    public void setPark(Labeled park) {
        if (parkLabel.get() == null) {
            saveLabeled(park);
        } else {
            park.setCreateTime(parkLabel.get().getCreateTime());
            saveLabeled(park, 3L);
        }
        parkLabel.set(park);
    }

    private void saveLabeled(Labeled labeled, long id) {
        labeled.setId(id);
        labeled.save();
    }

    /**
     * Builds the place but neither saves nor publishes it; pass the result to setHome to store it.
     */
    public Labeled createHomeLabeled(String title, String address, LatLng location) {
        Labeled mLabeled = new Labeled(title, address, location, "HOME");
        mLabeled.setId(1L);
        return mLabeled;
    }

    public Labeled createWorkLabeled(String title, String address, LatLng location) {
        Labeled mLabeled = new Labeled(title, address, location, "WORK");
        mLabeled.setId(2L);
        return mLabeled;
    }

    public Labeled createParkLabeled(String title, String address, LatLng location) {
        Labeled mLabeled = new Labeled(title, address, location, "PARK");
        mLabeled.setId(3L);
        return mLabeled;
    }

    public boolean isHome(Bookmark model) {
        return sameMapLocation(model, homeLabel.get());
    }

    public boolean isWork(Bookmark model) {
        return sameMapLocation(model, workLabel.get());
    }

    /**
     * For History arguments inside this package, as in HistoryStore, Java picks these
     * package-private overloads over the public Bookmark ones.
     */
    boolean isHome(History model) {
        return sameLocation(model, homeLabel.get());
    }

    boolean isWork(History model) {
        return sameLocation(model, workLabel.get());
    }

    /**
     * Two nulls count as the same place and one null as different. For example, a history entry
     * checked while no work place is set gives false.
     */
    private boolean sameLocation(Bookmark model1, Bookmark model2) {
        if (model1 == null || model2 == null)
            return (model1 == null && model2 == null);

        return Bookmark.areLocationsEqual(model1.getLocation(), model2.getLocation());
    }

    private boolean sameMapLocation(Bookmark model1, Bookmark model2) {
        if (model1 == null || model2 == null)
            return (model1 == null && model2 == null);

        return MapUtils.isSameLocation(model1.getLocation(), model2.getLocation());
    }


    private Labeled findLabeled(long id) {
        return Labeled.findById(Labeled.class, id);
    }

    private void saveLabeled(Labeled labeledModel) {
        labeledModel.save();
    }

    /**
     * Clears the slot matching the id, then deletes the record. An id outside 1 to 3 is only
     * deleted.
     */
    public void removeLabeled(Labeled labeledModel) {
        if (labeledModel.getId() == 1L){
            homeLabel.set((Labeled) null);
        } else if (labeledModel.getId() == 2L){
            workLabel.set((Labeled) null);
        } else if (labeledModel.getId() == 3L){
            parkLabel.set((Labeled) null);
        }
        labeledModel.delete();
    }

}
