/*
 * Builds the app's dependency graph around one application Context and fills the injectable
 * members of the app's activities, fragments and location service. Callers get it through
 * factory().create(context), which checks the context, creates both modules and runs initialize.
 * After that, every inject overload except the one for ImageDetailFragment passes its target to a
 * private helper, which sets each member through that target's MembersInjector. Two objects, the
 * media action helper and the tour geofence tracker, sit behind double-checked providers, so all
 * targets injected by one component share the same instance. Everything else is built anew or
 * requested from the modules again on each injection call.
 */
package com.belritix.smartmansions.app.atg.di;

import android.content.Context;
import android.content.res.Resources;

import com.belritix.smartmansions.AuthActivity;
import com.belritix.smartmansions.AuthActivity_MembersInjector;
import com.belritix.smartmansions.AuthSplashActivity;
import com.belritix.smartmansions.AuthSplashActivity_MembersInjector;
import com.belritix.smartmansions.DownloadTourActivity;
import com.belritix.smartmansions.DownloadTourActivity_MembersInjector;
import com.belritix.smartmansions.SplashActivity;
import com.belritix.smartmansions.SplashActivity_MembersInjector;
import com.belritix.smartmansions.SubstopActivity;
import com.belritix.smartmansions.SubstopActivity_MembersInjector;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.TourActivity_MembersInjector;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.TourMapActivity_MembersInjector;
import com.belritix.smartmansions.app.di.ApplicationModule;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideDialogFactoryFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideFeatureConfigurationFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvidePreferenceFileNameFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideResourcesFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideTourGeofenceTrackerFactory;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.FloorListFragment_MembersInjector;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment_MembersInjector;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment_MembersInjector;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.belritix.smartmansions.utils.SharedPreferencesManager;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.location.ForegroundOnlyLocationService_MembersInjector;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionHelper_Factory;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity_MembersInjector;
import com.zalnenor.android.ui.tour.selection.view.TourSelectionActivity;
import com.zalnenor.android.ui.tour.selection.view.TourSelectionActivity_MembersInjector;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.priretra.smartmansions.registration.firebase.FirebaseRegistration;
import com.priretra.smartmansions.registration.firebase.di.FirebaseRegistrationModule;
import com.priretra.smartmansions.registration.firebase.di.FirebaseRegistrationModule_ProvideRegistrationApiFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the component interface; instances come only from the nested Factory because the
 * constructor is private.
 */
public final class DaggerTulumApplicationComponent implements TulumApplicationComponent {
  /**
   * Wraps the context as a provider solely so the geofence tracker provider can take it as an
   * input.
   */
  private Provider<Context> contextProvider;

  /**
   * Caches its value after the first get(), so TourActivity and SubstopActivity injected by this
   * component receive the same MediaActionHelper.
   */
  private Provider<MediaActionHelper> mediaActionHelperProvider;

  /**
   * Also cached: the tracker is created from the module and the context on first use, then shared
   * by TourActivity, TourMapActivity, FloorListFragment, TourMapViewFragment and the location
   * service.
   */
  private Provider<TourGeofenceTracker> provideTourGeofenceTrackerProvider;

  /**
   * Kept so the module's provide methods can be called again on each injection, for resources,
   * feature configuration, preference file name and dialog factory.
   */
  private final ApplicationModule applicationModule;

  private final Context context;

  /**
   * Used each time registrationApi() runs to turn a fresh FirebaseRegistration into the
   * RegistrationApi.
   */
  private final FirebaseRegistrationModule firebaseRegistrationModule;

  private DaggerTulumApplicationComponent(ApplicationModule applicationModuleParam,
      FirebaseRegistrationModule firebaseRegistrationModuleParam, Context contextParam) {
    // The fields are assigned before initialize runs, although initialize reads its parameters
    // rather than these fields.
    this.context = contextParam;
    this.applicationModule = applicationModuleParam;
    this.firebaseRegistrationModule = firebaseRegistrationModuleParam;
    initialize(applicationModuleParam, firebaseRegistrationModuleParam, contextParam);
  }

  /**
   * Entry point: factory().create(context) is how a component is obtained.
   */
  public static TulumApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Called again by every helper that needs Resources, so FeatureConfigurationImpl,
   * FirebaseRegistration and NotificationsUtils each get whatever the module returns at that
   * moment.
   */
  private Resources resources() {
    return ApplicationModule_ProvideResourcesFactory.provideResources(applicationModule, context);
  }

  /**
   * A new FeatureConfigurationImpl per call; featureConfiguration() passes it through the module,
   * which decides what FeatureConfiguration is handed out.
   */
  private FeatureConfigurationImpl featureConfigurationImpl() {
    return new FeatureConfigurationImpl(resources());
  }

  private FeatureConfiguration featureConfiguration() {
    return ApplicationModule_ProvideFeatureConfigurationFactory.provideFeatureConfiguration(applicationModule, featureConfigurationImpl());
  }

  /**
   * A new manager per call, built from the context and the file name the module returns; injecting
   * SplashActivity and then AuthActivity produces two separate manager objects.
   */
  private SharedPreferencesManager sharedPreferencesManager() {
    return new SharedPreferencesManager(context, ApplicationModule_ProvidePreferenceFileNameFactory.providePreferenceFileName(applicationModule));
  }

  private FirebaseRegistration firebaseRegistration() {
    return new FirebaseRegistration(resources());
  }

  /**
   * Chains firebaseRegistration() into the module's provide method, so each call yields a
   * registration API built over a new FirebaseRegistration.
   */
  private RegistrationApi registrationApi() {
    return FirebaseRegistrationModule_ProvideRegistrationApiFactory.provideRegistrationApi(firebaseRegistrationModule, firebaseRegistration());
  }

  /**
   * Like notificationsUtils(), this is not cached: each injected target gets its own new object.
   */
  private AssetManagerUtil assetManagerUtil() {
    return new AssetManagerUtil(context);
  }

  private NotificationsUtils notificationsUtils() {
    return new NotificationsUtils(context, resources());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final FirebaseRegistrationModule firebaseRegistrationModuleParam,
      final Context contextParam) {
    // Has no dependencies, so it can be created first.
    this.mediaActionHelperProvider = DoubleCheck.provider(MediaActionHelper_Factory.create());
    // Must run before the next line, because the tracker factory captures contextProvider when it
    // is created; swapping the two would pass null into it.
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck makes the module's tracker method run at most once, on the first get() from any
    // injection helper.
    this.provideTourGeofenceTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideTourGeofenceTrackerFactory.create(applicationModuleParam, contextProvider));
  }

  /**
   * Each inject overload delegates to a matching private helper; the helper's return value is
   * ignored here.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  @Override
  public void inject(AuthSplashActivity activity) {
    injectAuthSplashActivity(activity);
  }

  @Override
  public void inject(DownloadTourActivity activity) {
    injectDownloadTourActivity(activity);
  }

  @Override
  public void inject(TourActivity activity) {
    injectTourActivity(activity);
  }

  @Override
  public void inject(TourMapActivity activity) {
    injectTourMapActivity(activity);
  }

  @Override
  public void inject(SubstopActivity activity) {
    injectSubstopActivity(activity);
  }

  @Override
  public void inject(SelectionHomeActivity activity) {
    injectSelectionHomeActivity(activity);
  }

  @Override
  public void inject(TourSelectionActivity activity) {
    injectTourSelectionActivity(activity);
  }

  @Override
  public void inject(MainMenuFragment fragment) {
    injectMainMenuFragment(fragment);
  }

  @Override
  public void inject(FloorListFragment fragment) {
    injectFloorListFragment(fragment);
  }

  @Override
  public void inject(TourMapViewFragment fragment) {
    injectTourMapViewFragment(fragment);
  }

  @Override
  public void inject(ImageDetailFragment fragment) {
    // No injection required
  }

  /**
   * The service receives the same shared geofence tracker as the activities and fragments, plus
   * its own new preferences manager.
   */
  @Override
  public void inject(ForegroundOnlyLocationService foregroundOnlyLocationService) {
    injectForegroundOnlyLocationService(foregroundOnlyLocationService);
  }

  /**
   * Members are set in this order: context, feature configuration, preferences manager, dialog
   * factory, registration; every value except the context is built during this call.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectContext(instance, context);
    SplashActivity_MembersInjector.injectFeatureConfiguration(instance, featureConfiguration());
    SplashActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesManager());
    // The dialog factory is requested from the module on every injection and is not cached by this
    // component.
    SplashActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    SplashActivity_MembersInjector.injectRegistration(instance, registrationApi());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    AuthActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    AuthActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    return instance;
  }

  /**
   * Gets a new preferences manager, registration API and asset helper on each call; none of them
   * is shared with other targets.
   */
  private AuthSplashActivity injectAuthSplashActivity(AuthSplashActivity instance) {
    AuthSplashActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    AuthSplashActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    AuthSplashActivity_MembersInjector.injectRegistration(instance, registrationApi());
    AuthSplashActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtil());
    return instance;
  }

  /**
   * Takes feature configuration, preferences and assets, but no dialog factory or registration.
   */
  private DownloadTourActivity injectDownloadTourActivity(DownloadTourActivity instance) {
    DownloadTourActivity_MembersInjector.injectMFeatures(instance, featureConfiguration());
    DownloadTourActivity_MembersInjector.injectMSharedPreferencesManager(instance, sharedPreferencesManager());
    DownloadTourActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtil());
    return instance;
  }

  /**
   * Mixes fresh objects (dialog factory, preferences, assets, notifications) with the two cached
   * ones, the media action helper and the geofence tracker.
   */
  private TourActivity injectTourActivity(TourActivity instance) {
    TourActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    TourActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    TourActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtil());
    // get() returns the shared instance and creates it only on the first call.
    TourActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
    TourActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
    TourActivity_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
    return instance;
  }

  private TourMapActivity injectTourMapActivity(TourMapActivity instance) {
    TourMapActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    TourMapActivity_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
    return instance;
  }

  /**
   * Injecting SubstopActivity after TourActivity reuses the MediaActionHelper created for
   * TourActivity, while NotificationsUtils is built again.
   */
  private SubstopActivity injectSubstopActivity(SubstopActivity instance) {
    SubstopActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
    SubstopActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
    return instance;
  }

  private SelectionHomeActivity injectSelectionHomeActivity(SelectionHomeActivity instance) {
    SelectionHomeActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    SelectionHomeActivity_MembersInjector.injectRegistration(instance, registrationApi());
    return instance;
  }

  /**
   * Same dependencies as SelectionHomeActivity plus an asset helper; here the registration goes in
   * through injectRegistrationApi.
   */
  private TourSelectionActivity injectTourSelectionActivity(TourSelectionActivity instance) {
    TourSelectionActivity_MembersInjector.injectDialogFactory(instance, ApplicationModule_ProvideDialogFactoryFactory.provideDialogFactory(applicationModule));
    TourSelectionActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtil());
    TourSelectionActivity_MembersInjector.injectRegistrationApi(instance, registrationApi());
    return instance;
  }

  /**
   * The feature configuration lands in the member set by injectFeatureSet.
   */
  private MainMenuFragment injectMainMenuFragment(MainMenuFragment instance) {
    MainMenuFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    MainMenuFragment_MembersInjector.injectFeatureSet(instance, featureConfiguration());
    MainMenuFragment_MembersInjector.injectRegistration(instance, registrationApi());
    MainMenuFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtil());
    return instance;
  }

  /**
   * Both map-related fragments take only the shared geofence tracker.
   */
  private FloorListFragment injectFloorListFragment(FloorListFragment instance) {
    FloorListFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
    return instance;
  }

  private TourMapViewFragment injectTourMapViewFragment(TourMapViewFragment instance) {
    TourMapViewFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
    return instance;
  }

  private ForegroundOnlyLocationService injectForegroundOnlyLocationService(
      ForegroundOnlyLocationService instance) {
    ForegroundOnlyLocationService_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
    ForegroundOnlyLocationService_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
    return instance;
  }

  /**
   * Each create call builds an independent component with its own modules and its own cached
   * providers, so two components never share a tracker or media action helper.
   */
  private static final class Factory implements TulumApplicationComponent.Factory {
    @Override
    public TulumApplicationComponent create(Context contextParam) {
      // A null context throws here, before either module is created.
      Preconditions.checkNotNull(contextParam);
      // Both modules are created with no arguments, and this is the only place they are supplied
      // to the constructor.
      return new DaggerTulumApplicationComponent(new ApplicationModule(), new FirebaseRegistrationModule(), contextParam);
    }
  }
}
