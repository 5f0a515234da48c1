/*
 * Collects a running search result list from numbered search events and delivers a snapshot of it,
 * with a status, to every registered search-with-status listener. It also forwards
 * objects-at-point results to a separate set of listeners. Each kind of event has its own
 * NMSWatcher and Executor. The executor casts the generic listener and payload back to the
 * concrete callback type. The shared list is both the accumulator and the lock, so concurrent
 * search events are applied and announced one at a time.
 */
package com.brinotor.android.nms.core.listen;

import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSGeoObject;
import com.brinotor.android.nms.BrinotorMobileServices;

import java.util.ArrayList;
import java.util.List;

public class NMSSearchWatcher {

    private static NMSWatcher<BrinotorMobileServices.OnSearchWithStatusListListener, SearchExecutor> searchtWatcher = new NMSWatcher<>();
    private static SearchExecutor scExecutor = new SearchExecutor();

    private static NMSWatcher<BrinotorMobileServices.OnObjectsAtPointListener, ObjectAtPointsExecutor> objectsAtPointWatcher = new NMSWatcher<>();
    private static ObjectAtPointsExecutor otpExecutor = new ObjectAtPointsExecutor();

    /**
     * Accumulates the objects of the current search. It is cleared on a start event and again
     * after an end event has been announced. onSearchEvent also synchronizes on it.
     */
    private static List<NMSGeoObject> mSearchList = new ArrayList<>();

    public static void onSearchEvent(int event, Object object) {
        synchronized (mSearchList) {
            // Any event code other than 0, 1 or 2 keeps this Start status and leaves the list
            // untouched, so listeners get Start with whatever has accumulated so far.
            NMSEnum.NMSGeoObjectSearchStatus status = NMSEnum.NMSGeoObjectSearchStatus.NMSGeoObjectSearchStart;
            switch (event) {
                case 0:
                    status = NMSEnum.NMSGeoObjectSearchStatus.NMSGeoObjectSearchStart;
                    mSearchList.clear();
                    break;
                case 1:
                    status = NMSEnum.NMSGeoObjectSearchStatus.NMSGeoObjectSearchInProgress;
                    // The payload must be a List<NMSGeoObject>; any other type fails this
                    // unchecked cast. For example, event 1 with 3 objects and then event 2 with 2
                    // objects gives listeners lists of 3 and then 5.
                    mSearchList.addAll((List<NMSGeoObject>) object);
                    break;
                case 2:
                    status = NMSEnum.NMSGeoObjectSearchStatus.NMSGeoObjectSearchEnd;
                    mSearchList.addAll((List<NMSGeoObject>) object);
                    break;
            }
            // SearchEvent copies the list when it is built, before the clear below, so that clear
            // does not change the list this event carries.
            searchtWatcher.notifyChanged(scExecutor, new SearchEvent(status, mSearchList));
            // Clearing only after notifying lets End listeners see the complete result set, and
            // the next search then starts empty.
            if (status == NMSEnum.NMSGeoObjectSearchStatus.NMSGeoObjectSearchEnd) {
                mSearchList.clear();
            }
        }
    }

    /**
     * Nothing is accumulated or locked here. The payload goes straight to the listeners, and
     * ObjectAtPointsExecutor casts it to List<NMSGeoObject>.
     */
    public static void onObjectsAtPointEvent(Object object) {
        objectsAtPointWatcher.notifyChanged(otpExecutor, object);
    }

    public static void addListener(BrinotorMobileServices.OnSearchWithStatusListListener listener) {
        searchtWatcher.addListener(listener);
    }

    public static void removeListener(BrinotorMobileServices.OnSearchWithStatusListListener listener) {
        searchtWatcher.removeListener(listener);
    }

    public static void addListener(BrinotorMobileServices.OnObjectsAtPointListener listener) {
        objectsAtPointWatcher.addListener(listener);
    }

    public static void removeListener(BrinotorMobileServices.OnObjectsAtPointListener listener) {
        objectsAtPointWatcher.removeListener(listener);
    }

    /**
     * Casts the watcher's generic listener to the search callback and unpacks the SearchEvent into
     * status and list arguments.
     */
    static class SearchExecutor extends Executor {
        @Override
        public void processEvent(NMSWatcher.NMSAbstractListener listener, Object object) {
            SearchEvent event = (SearchEvent) object;
            ((BrinotorMobileServices.OnSearchWithStatusListListener) listener).onSearchWithStatus(event.status, event.list);
        }
    }

    /**
     * Casts the listener and the raw payload directly; the payload must be a List<NMSGeoObject>.
     */
    static class ObjectAtPointsExecutor extends Executor {
        @Override
        public void processEvent(NMSWatcher.NMSAbstractListener listener, Object object) {
            ((BrinotorMobileServices.OnObjectsAtPointListener) listener).objectsAtPoint((List<NMSGeoObject>) object);
        }
    }

    /**
     * Immutable-in-practice pairing of a status with its own copy of the accumulated results at
     * notification time.
     */
    static class SearchEvent {
        public SearchEvent(NMSEnum.NMSGeoObjectSearchStatus status, List<NMSGeoObject> list) {
            this.status = status;
            // Copies the list into a new ArrayList so later changes to the shared accumulator do
            // not appear in this event.
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
        public NMSEnum.NMSGeoObjectSearchStatus status;
        public List<NMSGeoObject> list;
    }
}
