/*
 * Stand-in for libnmsdk, the native engine of the chart SDK (com.brinotor.android.nms): a chart
 * renderer and sign-in service that cannot be had. It draws nothing and signs nobody in. It keeps
 * the state of each SDK object it is handed (a marker's position, image, anchor, opacity, title,
 * snippet and z-index; a map view's camera centre, zoom, size and GPS mode), so that moveToLocation,
 * getCamera and coordinateForPoint agree on a north-up chart: longitude grows to the right, latitude
 * upwards, 360 / (256 * 2^zoom) degrees a pixel. Sign-in answers "not logged in" and every login
 * fails; searches, the download selector and GPS services report that nothing was done.
 * Built by build-android.sh with gcc and the JDK's JNI headers into libnmsdk.so.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stddef.h>
#include <stdint.h>
#include <stdlib.h>

#define PKG "com/brinotor/android/nms/"
#define FN(cls, name) JNICALL Java_com_brinotor_android_nms_core_##cls##_##name

/* State of one SDK object, found by the Java object it belongs to. */
typedef struct node {
	struct node *next;
	jweak obj;
	int refs;
	double lat, lng;
	float zoom;
	int width, height, gps_mode;
	jobject position, image, anchor, title, snippet;
	float opacity;
	int z_index;
} node;

static node *nodes;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static node *find(JNIEnv *env, jobject obj)
{
	node *n;
	if (obj == NULL)
		return NULL;
	pthread_mutex_lock(&lock);
	for (n = nodes; n != NULL; n = n->next)
		if ((*env)->IsSameObject(env, n->obj, obj))
			break;
	pthread_mutex_unlock(&lock);
	return n;
}

/* A second delegate of the same object shares its state. */
static jlong create(JNIEnv *env, jobject obj)
{
	node *n = find(env, obj);
	pthread_mutex_lock(&lock);
	if (n != NULL) {
		n->refs++;
	} else if ((n = calloc(1, sizeof(node))) != NULL) {
		n->obj = (*env)->NewWeakGlobalRef(env, obj);
		n->refs = 1;
		n->opacity = 1.0f;
		n->next = nodes;
		nodes = n;
	}
	pthread_mutex_unlock(&lock);
	return (jlong) (intptr_t) n;
}

static void forget(JNIEnv *env, jobject *slot)
{
	if (*slot != NULL)
		(*env)->DeleteGlobalRef(env, *slot);
	*slot = NULL;
}

static void destroy(JNIEnv *env, jobject obj)
{
	node **p, *n = find(env, obj);
	if (n == NULL)
		return;
	pthread_mutex_lock(&lock);
	if (--n->refs > 0) {
		pthread_mutex_unlock(&lock);
		return;
	}
	for (p = &nodes; *p != n; p = &(*p)->next)
		;
	*p = n->next;
	pthread_mutex_unlock(&lock);
	forget(env, &n->position);
	forget(env, &n->image);
	forget(env, &n->anchor);
	forget(env, &n->title);
	forget(env, &n->snippet);
	(*env)->DeleteWeakGlobalRef(env, n->obj);
	free(n);
}

static void keep(JNIEnv *env, jobject *slot, jobject value)
{
	forget(env, slot);
	if (value != NULL)
		*slot = (*env)->NewGlobalRef(env, value);
}

static jobject kept(JNIEnv *env, jobject obj, size_t offset)
{
	node *n = find(env, obj);
	jobject value = n != NULL ? *(jobject *) ((char *) n + offset) : NULL;
	return value != NULL ? (*env)->NewLocalRef(env, value) : NULL;
}

#define KEEP(obj, field, value) do { node *n_ = find(env, obj); if (n_) keep(env, &n_->field, value); } while (0)
#define KEPT(obj, field) kept(env, obj, offsetof(node, field))

static double degrees_per_pixel(float zoom)
{
	return 360.0 / (256.0 * pow(2.0, zoom));
}

static jobject coordinate(JNIEnv *env, double lat, double lng)
{
	jclass cls = (*env)->FindClass(env, PKG "model/NMSLocationCoordinate2D");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(DD)V");
	return (*env)->NewObject(env, cls, init, lat, lng);
}

/* ---- JNIHelper, NMSLocationProvider ---- */

void FN(JNIHelper, setup)(JNIEnv *env, jclass cls) {}
void FN(NMSLocationProvider, injectLocation)(JNIEnv *env, jobject thiz, jdouble lat, jdouble lon,
		jfloat accuracy, jfloat speed, jdouble altitude, jdouble bearing) {}
void FN(NMSLocationProvider, injectCompass)(JNIEnv *env, jobject thiz, jfloat angle) {}

/* ---- BrinotorMobileServicesNative ---- */

#define BMSN(name) FN(ntv_BrinotorMobileServicesNative, name)

jlong BMSN(create)(JNIEnv *env, jobject self, jobject nms) { return create(env, nms); }
void BMSN(destroy)(JNIEnv *env, jobject self, jobject nms) { destroy(env, nms); }
jboolean BMSN(initializeWithSettings)(JNIEnv *env, jclass cls, jobject nms, jobject settings,
		jobject error, jstring appName) { return JNI_TRUE; }
void BMSN(setDeviceInfo)(JNIEnv *env, jclass cls, jobject nms, jstring udid, jstring os,
		jstring device, jboolean isTablet) {}
void BMSN(setDisplayInfo)(JNIEnv *env, jclass cls, jobject nms, jfloat scale, jint width, jint height) {}
jboolean BMSN(isBrinotorUserLoggedIn)(JNIEnv *env, jclass cls, jobject nms) { return JNI_FALSE; }
jboolean BMSN(loginWithUser)(JNIEnv *env, jclass cls, jobject nms, jstring user, jstring pass) { return JNI_FALSE; }
void BMSN(shutDown)(JNIEnv *env, jclass cls, jobject nms) {}
jboolean BMSN(geoObjectsAtPoint)(JNIEnv *env, jclass cls, jobject nms, jobject a, jobject b) { return JNI_FALSE; }
jboolean BMSN(searchGeoObjectsByName)(JNIEnv *env, jclass cls, jobject nms, jstring name) { return JNI_FALSE; }
jboolean BMSN(searchGeoObjectsByCategory)(JNIEnv *env, jclass cls, jobject nms, jint category) { return JNI_FALSE; }
jboolean BMSN(enableDownloadAreaSelector)(JNIEnv *env, jclass cls, jobject nms) { return JNI_FALSE; }
jboolean BMSN(disableDownloadAreaSelectorAndConfirm)(JNIEnv *env, jclass cls, jobject nms, jboolean confirm,
		jint llx, jint lly, jint urx, jint ury) { return JNI_FALSE; }
jboolean BMSN(enableGPSServices)(JNIEnv *env, jclass cls, jobject nms) { return JNI_FALSE; }
jboolean BMSN(disableGPSServices)(JNIEnv *env, jclass cls, jobject nms) { return JNI_FALSE; }

/* ---- NMSMarkerNative ---- */

#define MARKER(name) FN(ntv_NMSMarkerNative, name)

jlong MARKER(create)(JNIEnv *env, jobject self, jobject m) { return create(env, m); }
void MARKER(destroy)(JNIEnv *env, jobject self, jobject m) { destroy(env, m); }
void MARKER(setPosition)(JNIEnv *env, jobject self, jobject m, jobject v) { KEEP(m, position, v); }
void MARKER(setImage)(JNIEnv *env, jobject self, jobject m, jobject v) { KEEP(m, image, v); }
jobject MARKER(getImage)(JNIEnv *env, jobject self, jobject m) { return KEPT(m, image); }
void MARKER(setAnchor)(JNIEnv *env, jobject self, jobject m, jobject v) { KEEP(m, anchor, v); }
jobject MARKER(getAnchor)(JNIEnv *env, jobject self, jobject m) { return KEPT(m, anchor); }
void MARKER(setTitle)(JNIEnv *env, jobject self, jobject m, jstring v) { KEEP(m, title, v); }
jstring MARKER(getTitle)(JNIEnv *env, jobject self, jobject m) { return KEPT(m, title); }
void MARKER(setSnippet)(JNIEnv *env, jobject self, jobject m, jstring v) { KEEP(m, snippet, v); }
jstring MARKER(getSnippet)(JNIEnv *env, jobject self, jobject m) { return KEPT(m, snippet); }

void MARKER(setOpacity)(JNIEnv *env, jobject self, jobject m, jfloat v)
{
	node *n = find(env, m);
	if (n != NULL)
		n->opacity = v;
}

jfloat MARKER(getOpacity)(JNIEnv *env, jobject self, jobject m)
{
	node *n = find(env, m);
	return n != NULL ? n->opacity : 0.0f;
}

void MARKER(setZIndex)(JNIEnv *env, jobject self, jobject m, jint v)
{
	node *n = find(env, m);
	if (n != NULL)
		n->z_index = v;
}

jint MARKER(getZIndex)(JNIEnv *env, jobject self, jobject m)
{
	node *n = find(env, m);
	return n != NULL ? n->z_index : 0;
}

/* ---- NMSMapViewNative ---- */

#define VIEW(name) FN(ntv_NMSMapViewNative, name)

jlong VIEW(create)(JNIEnv *env, jobject self, jobject v) { return create(env, v); }
void VIEW(destroy)(JNIEnv *env, jobject self, jobject v) { destroy(env, v); }
void VIEW(create_1view)(JNIEnv *env, jobject self, jobject v, jobject surface) {}
void VIEW(destroy_1view)(JNIEnv *env, jobject self, jobject v, jobject surface) {}

void VIEW(resize_1view)(JNIEnv *env, jobject self, jobject v, jobject surface, jint width, jint height)
{
	node *n = find(env, v);
	if (n != NULL) {
		n->width = width;
		n->height = height;
	}
}

void VIEW(onpinchstart)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint id, jfloat vel) {}
void VIEW(onpinchend)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint id, jfloat vel) {}
void VIEW(onpinchchanged)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint id, jfloat vel) {}
void VIEW(onlongtouchdown)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(onlongtouchup)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(onlongtouchmove)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(ontouchdown)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(ontouchup)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(ontouchmove)(JNIEnv *env, jobject self, jobject v, jfloat x, jfloat y, jlong t, jint i) {}
void VIEW(addOverlay)(JNIEnv *env, jobject self, jobject v, jobject overlay) {}
void VIEW(removeOverlay)(JNIEnv *env, jobject self, jobject v, jobject overlay) {}
void VIEW(clearOverlays)(JNIEnv *env, jobject self, jobject v) {}
jboolean VIEW(activate)(JNIEnv *env, jobject self, jobject v) { return JNI_TRUE; }

static jboolean move(JNIEnv *env, jobject v, double lat, double lng, float zoom)
{
	node *n = find(env, v);
	if (n == NULL)
		return JNI_FALSE;
	n->lat = lat;
	n->lng = lng;
	n->zoom = zoom;
	return JNI_TRUE;
}

jboolean VIEW(moveToLocation)(JNIEnv *env, jobject self, jobject v, jdouble lat, jdouble lng,
		jfloat zoom, jboolean animated) { return move(env, v, lat, lng, zoom); }
jboolean VIEW(moveToCameraPosition)(JNIEnv *env, jobject self, jobject v, jdouble lat, jdouble lng,
		jfloat zoom, jboolean animated) { return move(env, v, lat, lng, zoom); }

static jboolean zoom_by(JNIEnv *env, jobject v, float step)
{
	node *n = find(env, v);
	if (n == NULL)
		return JNI_FALSE;
	n->zoom = n->zoom + step < 0 ? 0 : n->zoom + step;
	return JNI_TRUE;
}

jboolean VIEW(moveToZoom)(JNIEnv *env, jobject self, jobject v, jfloat zoom, jboolean animated)
{
	node *n = find(env, v);
	return n != NULL ? zoom_by(env, v, zoom - n->zoom) : JNI_FALSE;
}

jboolean VIEW(zoomInAnimated)(JNIEnv *env, jobject self, jobject v, jboolean animated) { return zoom_by(env, v, 1); }
jboolean VIEW(zoomOutAnimated)(JNIEnv *env, jobject self, jobject v, jboolean animated) { return zoom_by(env, v, -1); }

jobject VIEW(getCamera)(JNIEnv *env, jobject self, jobject v)
{
	node *n = find(env, v);
	jclass cls = (*env)->FindClass(env, PKG "NMSCameraPosition");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(L" PKG "model/NMSLocationCoordinate2D;FD)V");
	if (n == NULL)
		return NULL;
	return (*env)->NewObject(env, cls, init, coordinate(env, n->lat, n->lng), (jfloat) n->zoom, 0.0);
}

/* The camera centre sits in the middle of the surface, or of the view before the surface is sized. */
jobject VIEW(coordinateForPoint)(JNIEnv *env, jobject self, jobject v, jobject point)
{
	node *n = find(env, v);
	jclass pcls = (*env)->GetObjectClass(env, point);
	jint x = (*env)->GetIntField(env, point, (*env)->GetFieldID(env, pcls, "x", "I"));
	jint y = (*env)->GetIntField(env, point, (*env)->GetFieldID(env, pcls, "y", "I"));
	jclass vcls = (*env)->GetObjectClass(env, v);
	int w, h;
	double dpp;
	if (n == NULL)
		return coordinate(env, 0, 0);
	w = n->width > 0 ? n->width : (*env)->CallIntMethod(env, v, (*env)->GetMethodID(env, vcls, "getWidth", "()I"));
	h = n->height > 0 ? n->height : (*env)->CallIntMethod(env, v, (*env)->GetMethodID(env, vcls, "getHeight", "()I"));
	dpp = degrees_per_pixel(n->zoom);
	return coordinate(env, n->lat - (y - h / 2.0) * dpp, n->lng + (x - w / 2.0) * dpp);
}

void VIEW(setSettings)(JNIEnv *env, jobject self, jobject v, jint mapMode, jint depthUnit, jint speedUnit,
		jint distanceUnit, jint density, jboolean easyView, jint contours, jboolean contoursAll, jint areas,
		jint poolWaterLevel, jint shallowDepthLimit, jboolean seabed, jboolean fishingMode, jint lower,
		jint upper) {}

jobject VIEW(getSettings)(JNIEnv *env, jobject self, jobject v)
{
	jclass cls = (*env)->FindClass(env, PKG "NMSMapSettings");
	jmethodID make = (*env)->GetStaticMethodID(env, cls, "mapSettings", "()L" PKG "NMSMapSettings;");
	return (*env)->CallStaticObjectMethod(env, cls, make);
}

jint VIEW(setGpsMode)(JNIEnv *env, jobject self, jobject v, jint mode)
{
	node *n = find(env, v);
	if (n == NULL)
		return 0;
	return n->gps_mode = mode;
}

jint VIEW(getGpsMode)(JNIEnv *env, jobject self, jobject v)
{
	node *n = find(env, v);
	return n != NULL ? n->gps_mode : 0;
}
