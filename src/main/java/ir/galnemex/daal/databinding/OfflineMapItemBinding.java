/*
 * Renders one downloadable offline map row from an OfflineMapItem: its title, download date,
 * button text, progress bar and a status line, with visibilities chosen from the item's status.
 * Six observables of the item are registered as local fields 0 to 5, and each change sets one
 * dirty bit. executeBindings takes the bits under the lock, re-reads only what they reach and
 * writes only the affected views. The OfflineMapViewModel is not drawn; it is used only when the
 * card is tapped, to start a download of the bound item.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.DateTextBinder;
import ir.galnemex.daal.components.views.customViews.CustomProgressBar;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.OfflineMapItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModel;

public class OfflineMapItemBinding extends OfflineMapItemBaseBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final TextView countText;
    /**
     * Bits: 1 status, 2 buttonTextRes, 4 progress, 8 downloaded, 16 downloading, 32 downloadDate,
     * 64 item replaced, 128 view model replaced, 256 full refresh. Higher bits up to 4194304 are
     * added inside executeBindings to mark derived branches. The -1 start is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout root;
    private final TextView statusText;

    public OfflineMapItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OfflineMapItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding indices: 0 root, 1 dateText, 2 card, 3 countText, 4 progressBar, 5 sizeText, 6
        // statusText; localFieldCount 6 gives one listener slot per observable.
        super(bindingComponent, root, 6, (CardView) bindings[2], (CustomProgressBar) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        // Construction fails early without a DataBindingComponent, since the date text is written
        // through its DateTextBinder.
        ensureBindingComponentIsNotNull(DateTextBinder.class);
        this.card.setTag(null);
        this.progressBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone is in every mask used by executeBindings, so it forces a full refresh.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setMapItem(OfflineMapItem MapItem) {
        this.mapItem = MapItem;
        synchronized (this) {
            // Bit 64 is in every per-view mask, so a new item refreshes every view and moves the
            // registrations to its observables.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OfflineMapViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 128 is in none of the masks in executeBindings (383 leaves it out), so a new
            // view model redraws nothing and only changes what onItemClick calls.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateRegistration: 0 status, 1 buttonTextRes, 2 progress,
        // 3 downloaded, 4 downloading, 5 downloadDate. The handlers below count only fieldId 0,
        // the whole-value change that set() on these observable types reports.
        switch (localFieldId) {
            case 0:
                return onChangeMapItemStatus((ObservableInt) object, fieldId);
            case 1:
                return onChangeMapItemCountText((ObservableInt) object, fieldId);
            case 2:
                return onChangeMapItemProgress((ObservableInt) object, fieldId);
            case 3:
                return onChangeMapItemProcessingProgress((ObservableInt) object, fieldId);
            case 4:
                return onChangeMapItemProcessing((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeMapItemDate((ObservableLong) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMapItemStatus(ObservableInt MapItemStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMapItemCountText(ObservableInt MapItemCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMapItemProgress(ObservableInt MapItemProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bits 8 and 16 are in mask 349 but not 321, so changes to downloaded or downloading redo only
     * the status text, not the visibilities.
     */
    private boolean onChangeMapItemProcessingProgress(ObservableInt MapItemProcessingProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeMapItemProcessing(ObservableBoolean MapItemProcessing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeMapItemDate(ObservableLong MapItemDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OfflineMapItem MapItem = this.mapItem;
        boolean statusDownloading;
        boolean statusExpired;
        int cardVisibility;
        int countTextRes;
        ObservableInt MapItemProgress;
        long mapItemDateGetValue;
        int progressBarVisibility;
        String mapItemSize;
        int dateTextVisibility;
        int mapItemProgressGetValue;
        // Mask 383 is every input bit except 128, the view model.
        if ((383 & dirtyFlags) != 0) {
            // getTitle is not observed. The title refreshes only when the item is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 320) != 0 && MapItem != null) {
                mapItemSize = MapItem.getTitle();
            } else {
                mapItemSize = null;
            }
            if ((349 & dirtyFlags) != 0) {
                ObservableInt MapItemStatus;
                if (MapItem != null) {
                    MapItemStatus = MapItem.status;
                } else {
                    MapItemStatus = null;
                }
                // Slot 0 follows the current item's status; with no item the status reads as 0.
                updateRegistration(0, MapItemStatus);
                int mapItemStatusGetValue;
                if (MapItemStatus != null) {
                    mapItemStatusGetValue = MapItemStatus.get();
                } else {
                    mapItemStatusGetValue = 0;
                }
                // status 1 shows the download progress, 3 the expired notice, 0 the date instead of the card
                statusDownloading = mapItemStatusGetValue == 1;
                // Bits 2048 and 4096 here, like the bits 512 to 262144, 524288, 1048576 and
                // 2097152 set elsewhere, only record branches; of the derived bits, only 4194304,
                // 65536 and 32768 are tested later.
                if ((321 & dirtyFlags) != 0) {
                    if (statusDownloading) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((349 & dirtyFlags) != 0) {
                    if (statusDownloading) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
                // The progress bar is VISIBLE (0) only for status 1 and INVISIBLE (4) otherwise.
                if ((321 & dirtyFlags) != 0 && !statusDownloading) {
                    progressBarVisibility = 4;
                } else {
                    progressBarVisibility = 0;
                }
                // Traced by status: 0 hides the card and shows the date; 1 shows the card,
                // progress bar and status text; 3 shows the card and status text; any other value,
                // such as 2, shows only the card, leaving date, progress bar and status text
                // INVISIBLE.
                if ((321 & dirtyFlags) != 0) {
                    statusExpired = mapItemStatusGetValue == 3;
                    boolean statusIdle = mapItemStatusGetValue == 0;
                    if (statusExpired) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                    if ((321 & dirtyFlags) != 0) {
                        if (statusIdle) {
                            dirtyFlags |= 1024;
                            dirtyFlags |= 16384;
                        } else {
                            dirtyFlags |= 512;
                            dirtyFlags |= 8192;
                        }
                    }
                    if (statusIdle) {
                        dateTextVisibility = 0;
                    } else {
                        dateTextVisibility = 4;
                    }
                    cardVisibility = statusIdle ? 4 : 0;
                } else {
                    cardVisibility = 0;
                    statusExpired = false;
                    dateTextVisibility = 0;
                }
            } else {
                cardVisibility = 0;
                statusExpired = false;
                dateTextVisibility = 0;
                statusDownloading = false;
                progressBarVisibility = 0;
            }
            if ((322 & dirtyFlags) != 0) {
                ObservableInt MapItemCountText;
                if (MapItem != null) {
                    MapItemCountText = MapItem.buttonTextRes;
                } else {
                    MapItemCountText = null;
                }
                updateRegistration(1, MapItemCountText);
                if (MapItemCountText != null) {
                    countTextRes = MapItemCountText.get();
                } else {
                    countTextRes = 0;
                }
            } else {
                countTextRes = 0;
            }
            if ((324 & dirtyFlags) != 0) {
                if (MapItem != null) {
                    // getProgress() is registered as slot 2; the same slot is registered again
                    // below when the download text needs the percentage.
                    MapItemProgress = MapItem.getProgress();
                } else {
                    MapItemProgress = null;
                }
                updateRegistration(2, MapItemProgress);
                if (MapItemProgress != null) {
                    mapItemProgressGetValue = MapItemProgress.get();
                } else {
                    mapItemProgressGetValue = 0;
                }
            } else {
                MapItemProgress = null;
                mapItemProgressGetValue = 0;
            }
            if ((352 & dirtyFlags) != 0) {
                ObservableLong MapItemDate;
                if (MapItem != null) {
                    MapItemDate = MapItem.downloadDate;
                } else {
                    MapItemDate = null;
                }
                // Slot 5 follows downloadDate, and its long is handed to DateTextBinder unchanged.
                updateRegistration(5, MapItemDate);
                if (MapItemDate != null) {
                    mapItemDateGetValue = MapItemDate.get();
                } else {
                    mapItemDateGetValue = 0;
                }
            } else {
                mapItemDateGetValue = 0;
            }
        } else {
            mapItemDateGetValue = 0;
            mapItemSize = null;
            MapItemProgress = null;
            dateTextVisibility = 0;
            cardVisibility = 0;
            progressBarVisibility = 0;
            countTextRes = 0;
            statusExpired = false;
            statusDownloading = false;
            mapItemProgressGetValue = 0;
        }
        int statusTextVisibility;
        boolean mapItemProcessingGetValue;
        // Bit 4194304 is set only for status 1, so the downloading observable in slot 4 is read
        // and registered only then.
        if ((dirtyFlags & 4194304) != 0) {
            ObservableBoolean MapItemProcessing;
            if (MapItem != null) {
                MapItemProcessing = MapItem.downloading;
            } else {
                MapItemProcessing = null;
            }
            // statusText starts as INVISIBLE (4) and becomes VISIBLE below only when status is 1
            // or 3.
            statusTextVisibility = 4;
            updateRegistration(4, MapItemProcessing);
            if (MapItemProcessing != null) {
                mapItemProcessingGetValue = MapItemProcessing.get();
            } else {
                mapItemProcessingGetValue = false;
            }
            if (mapItemProcessingGetValue) {
                dirtyFlags |= 65536;
            } else {
                dirtyFlags |= 32768;
            }
        } else {
            statusTextVisibility = 4;
            mapItemProcessingGetValue = false;
        }
        if ((dirtyFlags & 321) != 0) {
            boolean statusShown = statusExpired || statusDownloading;
            if (statusShown) {
                dirtyFlags |= 1048576;
            } else {
                dirtyFlags |= 524288;
            }
            if (statusShown) {
                statusTextVisibility = 0;
            }
        } else {
            statusTextVisibility = 0;
        }
        String progressText;
        // Bit 32768 means downloading is false, so the progress value is formatted into
        // downloading_in_progress_sign; for example a progress of 40 passes 40 as the format
        // argument.
        if ((dirtyFlags & 32768) != 0) {
            if (MapItem != null) {
                MapItemProgress = MapItem.getProgress();
            }
            updateRegistration(2, MapItemProgress);
            if (MapItemProgress != null) {
                mapItemProgressGetValue = MapItemProgress.get();
            }
            progressText = this.statusText.getResources().getString(R.string.downloading_in_progress_sign, Integer.valueOf(mapItemProgressGetValue));
        } else {
            progressText = null;
        }
        String processingText;
        // Bit 65536 means downloading is true, so the downloaded count replaces the progress value
        // and is formatted into downloading_in_progress_sign_processing.
        if ((dirtyFlags & 65536) != 0) {
            ObservableInt MapItemProcessingProgress;
            if (MapItem != null) {
                MapItemProcessingProgress = MapItem.downloaded;
            } else {
                MapItemProcessingProgress = null;
            }
            updateRegistration(3, MapItemProcessingProgress);
            int mapItemProcessingProgressGetValue = MapItemProcessingProgress != null ? MapItemProcessingProgress.get() : 0;
            processingText = this.statusText.getResources().getString(R.string.downloading_in_progress_sign_processing, Integer.valueOf(mapItemProcessingProgressGetValue));
        } else {
            processingText = null;
        }
        // For status 1, processingText ends as the processing string when downloading is true and
        // as the progress string otherwise; for any other status it is null.
        if ((dirtyFlags & 4194304) != 0) {
            if (!mapItemProcessingGetValue) {
                processingText = progressText;
            }
        } else {
            processingText = null;
        }
        // Mask 349 covers status, progress, downloaded, downloading, item and full refresh, which
        // are all the inputs the status line depends on.
        long statusTextFlags = dirtyFlags & 349;
        // Status 1 shows the chosen download text; any other status gets download_map_expired,
        // which stays INVISIBLE unless the status is 3.
        String statusString = statusTextFlags != 0 ? !statusDownloading ? this.statusText.getResources().getString(R.string.download_map_expired) : processingText : null;
        if ((dirtyFlags & 256) != 0) {
            // The card's listener never changes, so it is attached only on a full refresh.
            this.card.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 321) != 0) {
            // All four visibilities are written together on mask 321: status, item or full
            // refresh.
            this.card.setVisibility(cardVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            this.dateText.setVisibility(dateTextVisibility);
        }
        if ((324 & dirtyFlags) != 0) {
            this.progressBar.setProgress(mapItemProgressGetValue);
        }
        if ((322 & dirtyFlags) != 0) {
            // countText shows the buttonTextRes resource and is written only when that id, the
            // item or everything changes.
            this.countText.setText(countTextRes);
        }
        if (statusTextFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((320 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, mapItemSize);
        }
        if ((dirtyFlags & 352) != 0) {
            // Mask 352 rebinds the date on a change of downloadDate, of the item, or on a full
            // refresh, passing the download_map_date resource id along.
            this.mBindingComponent.getDateTextBinder().setDateText(this.dateText, mapItemDateGetValue, R.string.download_map_date);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position is ignored; the view model receives the bound item, which may be null, and
        // nothing happens when no view model is set.
        OfflineMapItem offlineMapItem = this.mapItem;
        OfflineMapViewModel ViewModel = this.viewModel;
        if (ViewModel != null) {
            ViewModel.startDownload(offlineMapItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 25 is the map item and 15 is the view model, matching the
        // notifyPropertyChanged ids in their setters.
        if (25 == variableId) {
            setMapItem((OfflineMapItem) variable);
            return true;
        }
        if (15 == variableId) {
            setViewModel((OfflineMapViewModel) variable);
            return true;
        }
        return false;
    }
}
