/*
 * Builds and wires the app's object graph. A root component makes one shared AppDatabase and one
 * shared instance of each repository, the audit logger and the license manager. It hands out child
 * components for retained-activity, activity, fragment, view, service and view-model scopes, and
 * every child keeps a reference back to the root to reach the shared objects. Each binding is
 * produced by a switching provider whose integer id selects a case in a switch, and scoped
 * bindings are wrapped so the first result is cached. The application receives a worker factory
 * keyed by worker class name, while each view-model component builds a fresh view model per
 * request from the shared repositories and its own SavedStateHandle. Every builder must get its
 * required argument before build(), and the root component must exist before any child builder can
 * be obtained.
 */
package com.elriza.goyalgiftinventory;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.elriza.goyalgiftinventory.data.dao.AppSettingDao;
import com.elriza.goyalgiftinventory.data.dao.AuditLogDao;
import com.elriza.goyalgiftinventory.data.dao.BrandDao;
import com.elriza.goyalgiftinventory.data.dao.CategoryDao;
import com.elriza.goyalgiftinventory.data.dao.CustomerDao;
import com.elriza.goyalgiftinventory.data.dao.CustomerLedgerDao;
import com.elriza.goyalgiftinventory.data.dao.CustomerPaymentDao;
import com.elriza.goyalgiftinventory.data.dao.DamageRecordDao;
import com.elriza.goyalgiftinventory.data.dao.ProductDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseItemDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseOrderItemDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnDao;
import com.elriza.goyalgiftinventory.data.dao.PurchaseReturnItemDao;
import com.elriza.goyalgiftinventory.data.dao.SaleDao;
import com.elriza.goyalgiftinventory.data.dao.SaleItemDao;
import com.elriza.goyalgiftinventory.data.dao.SalesOrderDao;
import com.elriza.goyalgiftinventory.data.dao.SalesOrderItemDao;
import com.elriza.goyalgiftinventory.data.dao.SalesReturnDao;
import com.elriza.goyalgiftinventory.data.dao.SalesReturnItemDao;
import com.elriza.goyalgiftinventory.data.dao.StockMovementDao;
import com.elriza.goyalgiftinventory.data.dao.SupplierDao;
import com.elriza.goyalgiftinventory.data.dao.SupplierLedgerDao;
import com.elriza.goyalgiftinventory.data.dao.SupplierPaymentDao;
import com.elriza.goyalgiftinventory.data.dao.UnitDao;
import com.elriza.goyalgiftinventory.data.db.AppDatabase;
import com.elriza.goyalgiftinventory.data.repository.AuditLogger;
import com.elriza.goyalgiftinventory.data.repository.BackupRepository;
import com.elriza.goyalgiftinventory.data.repository.BrandRepository;
import com.elriza.goyalgiftinventory.data.repository.CategoryRepository;
import com.elriza.goyalgiftinventory.data.repository.CustomerRepository;
import com.elriza.goyalgiftinventory.data.repository.DamageRepository;
import com.elriza.goyalgiftinventory.data.repository.ExportRepository;
import com.elriza.goyalgiftinventory.data.repository.PaymentRepository;
import com.elriza.goyalgiftinventory.data.repository.ProductRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.PurchaseRepository;
import com.elriza.goyalgiftinventory.data.repository.ReportRepository;
import com.elriza.goyalgiftinventory.data.repository.ReturnRepository;
import com.elriza.goyalgiftinventory.data.repository.SaleRepository;
import com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository;
import com.elriza.goyalgiftinventory.data.repository.SettingsRepository;
import com.elriza.goyalgiftinventory.data.repository.StockRepository;
import com.elriza.goyalgiftinventory.data.repository.SupplierRepository;
import com.elriza.goyalgiftinventory.data.repository.UnitRepository;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideAppSettingDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideAuditLogDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideBrandDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideCategoryDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideCustomerDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideCustomerLedgerDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideCustomerPaymentDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideDamageRecordDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideDatabaseFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideProductDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseOrderDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseOrderItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseReturnDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvidePurchaseReturnItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSaleDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSaleItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSalesOrderDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSalesOrderItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSalesReturnDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSalesReturnItemDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideStockMovementDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSupplierDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSupplierLedgerDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideSupplierPaymentDaoFactory;
import com.elriza.goyalgiftinventory.di.DatabaseModule_ProvideUnitDaoFactory;
import com.elriza.goyalgiftinventory.license.LicenseGateViewModel;
import com.elriza.goyalgiftinventory.license.LicenseGateViewModel_HiltModules;
import com.elriza.goyalgiftinventory.license.LicenseManager;
import com.elriza.goyalgiftinventory.notification.BackupReminderWorker;
import com.elriza.goyalgiftinventory.notification.BackupReminderWorker_AssistedFactory;
import com.elriza.goyalgiftinventory.notification.LowStockReminderWorker;
import com.elriza.goyalgiftinventory.notification.LowStockReminderWorker_AssistedFactory;
import com.elriza.goyalgiftinventory.notification.PaymentDueReminderWorker;
import com.elriza.goyalgiftinventory.notification.PaymentDueReminderWorker_AssistedFactory;
import com.elriza.goyalgiftinventory.notification.PendingOrderReminderWorker;
import com.elriza.goyalgiftinventory.notification.PendingOrderReminderWorker_AssistedFactory;
import com.elriza.goyalgiftinventory.ui.audit.AuditHistoryViewModel;
import com.elriza.goyalgiftinventory.ui.audit.AuditHistoryViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.catalog.BrandManageViewModel;
import com.elriza.goyalgiftinventory.ui.catalog.BrandManageViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.catalog.CategoryManageViewModel;
import com.elriza.goyalgiftinventory.ui.catalog.CategoryManageViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.catalog.UnitManageViewModel;
import com.elriza.goyalgiftinventory.ui.catalog.UnitManageViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.customers.CustomerDetailViewModel;
import com.elriza.goyalgiftinventory.ui.customers.CustomerDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.customers.CustomerEditViewModel;
import com.elriza.goyalgiftinventory.ui.customers.CustomerEditViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.customers.CustomerListViewModel;
import com.elriza.goyalgiftinventory.ui.customers.CustomerListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.damage.DamageDetailViewModel;
import com.elriza.goyalgiftinventory.ui.damage.DamageDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.damage.DamagedStockListViewModel;
import com.elriza.goyalgiftinventory.ui.damage.DamagedStockListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.damage.RecordDamageViewModel;
import com.elriza.goyalgiftinventory.ui.damage.RecordDamageViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.dashboard.DashboardViewModel;
import com.elriza.goyalgiftinventory.ui.dashboard.DashboardViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderViewModel;
import com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderViewModel;
import com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailViewModel;
import com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.PurchaseOrdersListViewModel;
import com.elriza.goyalgiftinventory.ui.orders.PurchaseOrdersListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsViewModel;
import com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailViewModel;
import com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.orders.SalesOrdersListViewModel;
import com.elriza.goyalgiftinventory.ui.orders.SalesOrdersListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.payments.AddPaymentViewModel;
import com.elriza.goyalgiftinventory.ui.payments.AddPaymentViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.payments.PaymentsListViewModel;
import com.elriza.goyalgiftinventory.ui.payments.PaymentsListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.products.ProductDetailViewModel;
import com.elriza.goyalgiftinventory.ui.products.ProductDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.products.ProductEditViewModel;
import com.elriza.goyalgiftinventory.ui.products.ProductEditViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.products.ProductListViewModel;
import com.elriza.goyalgiftinventory.ui.products.ProductListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseViewModel;
import com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailViewModel;
import com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.purchases.PurchasesListViewModel;
import com.elriza.goyalgiftinventory.ui.purchases.PurchasesListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.reports.ExportDataViewModel;
import com.elriza.goyalgiftinventory.ui.reports.ExportDataViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel;
import com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnViewModel;
import com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnViewModel;
import com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.sales.CreateSaleViewModel;
import com.elriza.goyalgiftinventory.ui.sales.CreateSaleViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.sales.SaleDetailViewModel;
import com.elriza.goyalgiftinventory.ui.sales.SaleDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.sales.SalesListViewModel;
import com.elriza.goyalgiftinventory.ui.sales.SalesListViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel;
import com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel;
import com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailViewModel;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditViewModel;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditViewModel_HiltModules;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierListViewModel;
import com.elriza.goyalgiftinventory.ui.suppliers.SupplierListViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Outer holder for the root component, its builders and every child component. Because all of them
 * are nested in one class, they read each other's private fields directly, as in
 * singletonCImpl.provideDatabaseProvider. The only public entry is the static builder().
 */
public final class DaggerGgcApplication_HiltComponents_SingletonC {
  /**
   * Private, so no instance of the outer class can be created; it acts only as a container reached
   * through builder().
   */
  private DaggerGgcApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call. Nothing is shared between two builders until build()
   * creates a component, so two builders produce two independent graphs with separate databases
   * and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * Collects the single module the root component needs. build() refuses to run until that module
   * has been supplied.
   */
  public static final class Builder {
    /**
     * Null until applicationContextModule(...) is called; build() checks this before constructing
     * anything.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so a null module fails here rather than later. Calling the setter twice keeps only the last
     * module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the root component. Preconditions.checkBuilderRequirement throws
     * IllegalStateException naming ApplicationContextModule if the setter was never called.
     * Otherwise it returns a component whose constructor has already wired every provider field.
     */
    public GgcApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The constructor runs initialize(), so by the time this reference reaches the caller, every
      // provider field is assigned and any get() can proceed.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. It owns the ApplicationContextModule, which is the only source of Context and
   * Application in this graph, and one provider field per shared binding. DAOs are not stored.
   * Each DAO method asks the cached database for the DAO on every call, so the database object is
   * the single shared handle behind all data access.
   */
  private static final class SingletonCImpl extends GgcApplication_HiltComponents.SingletonC {
    /**
     * Read by root cases 1, 22 and 24 to obtain the application Context, and by view-model case 21
     * to obtain the Application object.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to every SwitchingProvider and child builder, so code at each level
     * reaches the root through a field of the same name.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Wrapped in DoubleCheck in initialize(), so the database is built once, on the first get(),
     * even if several threads ask at the same time. Every DAO accessor and every repository then
     * reuses that one instance.
     */
    private Provider<AppDatabase> provideDatabaseProvider;

    /**
     * The worker-factory providers use SingleCheck, not DoubleCheck. The first result is cached
     * but without locking, so two threads racing on the first call could each build a factory. The
     * factories hold nothing beyond their way back to the component, so either copy behaves the
     * same.
     */
    private Provider<BackupReminderWorker_AssistedFactory> backupReminderWorker_AssistedFactoryProvider;

    private Provider<LowStockReminderWorker_AssistedFactory> lowStockReminderWorker_AssistedFactoryProvider;

    private Provider<PaymentDueReminderWorker_AssistedFactory> paymentDueReminderWorker_AssistedFactoryProvider;

    /**
     * These four providers become the values of the worker map built in
     * mapOfStringAndProviderOfWorkerAssistedFactoryOf. A worker whose provider is not in that map
     * cannot be created through this component's worker factory.
     */
    private Provider<PendingOrderReminderWorker_AssistedFactory> pendingOrderReminderWorker_AssistedFactoryProvider;

    /**
     * Shared AuditLogger. The stock, sale, purchase, product, return, sales-order and damage
     * repositories, as well as AuditHistoryViewModel, all receive this same cached instance.
     */
    private Provider<AuditLogger> auditLoggerProvider;

    /**
     * StockRepository is a dependency of the sale, purchase, product, return, sales-order and
     * damage repositories and of ProductDetailViewModel. All of them share this one instance, so
     * any state it keeps is seen by all of them.
     */
    private Provider<StockRepository> stockRepositoryProvider;

    /**
     * CustomerRepository is passed to the sale, return and payment repositories and to several
     * view models, all of which share this cached instance.
     */
    private Provider<CustomerRepository> customerRepositoryProvider;

    /**
     * SaleRepository is itself a dependency of SalesOrderRepository and of several view models.
     * Requesting a sales-order repository therefore builds the sale repository first if it does
     * not exist yet.
     */
    private Provider<SaleRepository> saleRepositoryProvider;

    /**
     * SupplierRepository is passed to the purchase, return and payment repositories and to several
     * view models.
     */
    private Provider<SupplierRepository> supplierRepositoryProvider;

    /**
     * PurchaseRepository is a dependency of PurchaseOrderRepository, so the purchase-order side
     * builds on the purchase side, much as sales orders build on sales.
     */
    private Provider<PurchaseRepository> purchaseRepositoryProvider;

    /**
     * SettingsRepository wraps only the AppSettingDao. The sale, customer, sales-order and backup
     * repositories and all four workers take AppSettingDao directly rather than through this
     * repository.
     */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * The brand, category and unit repositories each take a single DAO and no other repository, so
     * building one of them pulls in only the database.
     */
    private Provider<BrandRepository> brandRepositoryProvider;

    private Provider<CategoryRepository> categoryRepositoryProvider;

    private Provider<PurchaseOrderRepository> purchaseOrderRepositoryProvider;

    /**
     * ProductRepository combines productDao with the shared stock repository and audit logger.
     */
    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<UnitRepository> unitRepositoryProvider;

    /**
     * ReturnRepository has the widest dependency list of the repositories. Its first creation can
     * build stock, customer, supplier and the audit logger if they are absent.
     */
    private Provider<ReturnRepository> returnRepositoryProvider;

    private Provider<SalesOrderRepository> salesOrderRepositoryProvider;

    /**
     * DamageRepository takes productDao directly as well as the shared StockRepository.
     */
    private Provider<DamageRepository> damageRepositoryProvider;

    /**
     * ReportRepository and ExportRepository depend only on DAOs, so creating them does not trigger
     * creation of any other repository.
     */
    private Provider<ReportRepository> reportRepositoryProvider;

    private Provider<ExportRepository> exportRepositoryProvider;

    /**
     * LicenseManager needs only the application Context and no database access.
     */
    private Provider<LicenseManager> licenseManagerProvider;

    /**
     * PaymentRepository receives both payment DAOs plus the shared customer and supplier
     * repositories.
     */
    private Provider<PaymentRepository> paymentRepositoryProvider;

    /**
     * BackupRepository receives the Context, the database instance itself and the AppSettingDao.
     */
    private Provider<BackupRepository> backupRepositoryProvider;

    /**
     * Stores the module, then wires the providers. No object is built here. The first real
     * construction happens only when some provider's get() is called, at which point
     * applicationContextModule is already set.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Every DAO accessor below follows this pattern. It resolves the cached database through
     * provideDatabaseProvider and passes it to the matching DatabaseModule factory method, with no
     * caching at this level. The first DAO request anywhere therefore also triggers creation of
     * the database.
     */
    private AppSettingDao appSettingDao() {
      return DatabaseModule_ProvideAppSettingDaoFactory.provideAppSettingDao(provideDatabaseProvider.get());
    }

    /**
     * Product DAO consumers are the low-stock worker and the stock, sale, purchase, product,
     * damage, report and export repositories.
     */
    private ProductDao productDao() {
      return DatabaseModule_ProvideProductDaoFactory.provideProductDao(provideDatabaseProvider.get());
    }

    /**
     * Sale DAO consumers are the payment-due worker and the sale, report and export repositories.
     */
    private SaleDao saleDao() {
      return DatabaseModule_ProvideSaleDaoFactory.provideSaleDao(provideDatabaseProvider.get());
    }

    /**
     * Purchase DAO consumers are the payment-due worker and the purchase, report and export
     * repositories.
     */
    private PurchaseDao purchaseDao() {
      return DatabaseModule_ProvidePurchaseDaoFactory.providePurchaseDao(provideDatabaseProvider.get());
    }

    /**
     * Sales-order DAO consumers are the pending-order worker and the sales-order and report
     * repositories.
     */
    private SalesOrderDao salesOrderDao() {
      return DatabaseModule_ProvideSalesOrderDaoFactory.provideSalesOrderDao(provideDatabaseProvider.get());
    }

    /**
     * Purchase-order DAO consumers are the pending-order worker and the purchase-order and report
     * repositories.
     */
    private PurchaseOrderDao purchaseOrderDao() {
      return DatabaseModule_ProvidePurchaseOrderDaoFactory.providePurchaseOrderDao(provideDatabaseProvider.get());
    }

    /**
     * Builds the name-to-provider map that HiltWorkerFactory consults when WorkManager asks for a
     * worker by class name. A new map is built on each call, but its four values are the cached
     * provider fields, so the factories themselves are reused across calls.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The raw javax.inject.Provider casts fit each typed provider to the map's wildcard value
      // type. Each key must equal the worker class's real fully qualified name. If a worker is
      // renamed or moved without changing its string here, the lookup finds no entry and this
      // factory cannot create that worker. A repeated key would leave only one of the two
      // providers in the map, and the size hint of 4 matches the four put calls.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(4).put("com.elriza.goyalgiftinventory.notification.BackupReminderWorker", ((javax.inject.Provider) (backupReminderWorker_AssistedFactoryProvider))).put("com.elriza.goyalgiftinventory.notification.LowStockReminderWorker", ((javax.inject.Provider) (lowStockReminderWorker_AssistedFactoryProvider))).put("com.elriza.goyalgiftinventory.notification.PaymentDueReminderWorker", ((javax.inject.Provider) (paymentDueReminderWorker_AssistedFactoryProvider))).put("com.elriza.goyalgiftinventory.notification.PendingOrderReminderWorker", ((javax.inject.Provider) (pendingOrderReminderWorker_AssistedFactoryProvider))).build();
    }

    /**
     * Wraps the worker map in a HiltWorkerFactory. Its only caller is injectGgcApplication2, so
     * one factory is made per application injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private SaleItemDao saleItemDao() {
      return DatabaseModule_ProvideSaleItemDaoFactory.provideSaleItemDao(provideDatabaseProvider.get());
    }

    private CustomerPaymentDao customerPaymentDao() {
      return DatabaseModule_ProvideCustomerPaymentDaoFactory.provideCustomerPaymentDao(provideDatabaseProvider.get());
    }

    private StockMovementDao stockMovementDao() {
      return DatabaseModule_ProvideStockMovementDaoFactory.provideStockMovementDao(provideDatabaseProvider.get());
    }

    private AuditLogDao auditLogDao() {
      return DatabaseModule_ProvideAuditLogDaoFactory.provideAuditLogDao(provideDatabaseProvider.get());
    }

    private CustomerDao customerDao() {
      return DatabaseModule_ProvideCustomerDaoFactory.provideCustomerDao(provideDatabaseProvider.get());
    }

    private CustomerLedgerDao customerLedgerDao() {
      return DatabaseModule_ProvideCustomerLedgerDaoFactory.provideCustomerLedgerDao(provideDatabaseProvider.get());
    }

    private PurchaseItemDao purchaseItemDao() {
      return DatabaseModule_ProvidePurchaseItemDaoFactory.providePurchaseItemDao(provideDatabaseProvider.get());
    }

    private SupplierPaymentDao supplierPaymentDao() {
      return DatabaseModule_ProvideSupplierPaymentDaoFactory.provideSupplierPaymentDao(provideDatabaseProvider.get());
    }

    private SupplierDao supplierDao() {
      return DatabaseModule_ProvideSupplierDaoFactory.provideSupplierDao(provideDatabaseProvider.get());
    }

    private SupplierLedgerDao supplierLedgerDao() {
      return DatabaseModule_ProvideSupplierLedgerDaoFactory.provideSupplierLedgerDao(provideDatabaseProvider.get());
    }

    private BrandDao brandDao() {
      return DatabaseModule_ProvideBrandDaoFactory.provideBrandDao(provideDatabaseProvider.get());
    }

    private CategoryDao categoryDao() {
      return DatabaseModule_ProvideCategoryDaoFactory.provideCategoryDao(provideDatabaseProvider.get());
    }

    private PurchaseOrderItemDao purchaseOrderItemDao() {
      return DatabaseModule_ProvidePurchaseOrderItemDaoFactory.providePurchaseOrderItemDao(provideDatabaseProvider.get());
    }

    private UnitDao unitDao() {
      return DatabaseModule_ProvideUnitDaoFactory.provideUnitDao(provideDatabaseProvider.get());
    }

    private SalesReturnDao salesReturnDao() {
      return DatabaseModule_ProvideSalesReturnDaoFactory.provideSalesReturnDao(provideDatabaseProvider.get());
    }

    private SalesReturnItemDao salesReturnItemDao() {
      return DatabaseModule_ProvideSalesReturnItemDaoFactory.provideSalesReturnItemDao(provideDatabaseProvider.get());
    }

    private PurchaseReturnDao purchaseReturnDao() {
      return DatabaseModule_ProvidePurchaseReturnDaoFactory.providePurchaseReturnDao(provideDatabaseProvider.get());
    }

    private PurchaseReturnItemDao purchaseReturnItemDao() {
      return DatabaseModule_ProvidePurchaseReturnItemDaoFactory.providePurchaseReturnItemDao(provideDatabaseProvider.get());
    }

    private SalesOrderItemDao salesOrderItemDao() {
      return DatabaseModule_ProvideSalesOrderItemDaoFactory.provideSalesOrderItemDao(provideDatabaseProvider.get());
    }

    private DamageRecordDao damageRecordDao() {
      return DatabaseModule_ProvideDamageRecordDaoFactory.provideDamageRecordDao(provideDatabaseProvider.get());
    }

    /**
     * Assigns every provider field without building any object; each SwitchingProvider only
     * records the component and an id. Providers read sibling fields only inside get(), so the
     * assignment order here does not decide construction order; the nesting of get() calls in the
     * switch does. Every field must still be assigned here, because a get() that reached an
     * unassigned field would throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 1 selects the database case. DoubleCheck ensures that case runs once, even when several
      // callers arrive concurrently.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
      // Ids are switch selectors and do not follow field order. Id 0 is the backup worker factory,
      // while the database declared above it is id 1.
      this.backupReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackupReminderWorker_AssistedFactory>(singletonCImpl, 0));
      this.lowStockReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LowStockReminderWorker_AssistedFactory>(singletonCImpl, 2));
      this.paymentDueReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PaymentDueReminderWorker_AssistedFactory>(singletonCImpl, 3));
      this.pendingOrderReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PendingOrderReminderWorker_AssistedFactory>(singletonCImpl, 4));
      // DoubleCheck gives this component exactly one AuditLogger, so every repository that records
      // audit entries writes through the same object.
      this.auditLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AuditLogger>(singletonCImpl, 7));
      this.stockRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StockRepository>(singletonCImpl, 6));
      this.customerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 8));
      // Trace of a first call to saleRepositoryProvider.get(). Case 5 evaluates its arguments left
      // to right: the database (case 1, built if absent), five DAOs, then stock (case 6, which
      // fetches the database, two DAOs and the logger from case 7), then customer (case 8), and
      // finally the logger again, now cached. One call can thus build five objects: database,
      // logger, stock, customer and sale repositories.
      this.saleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SaleRepository>(singletonCImpl, 5));
      this.supplierRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SupplierRepository>(singletonCImpl, 10));
      // Case 9 needs the supplier repository from case 10, so the first request for purchases also
      // builds the supplier repository, along with stock and the logger if those are absent.
      this.purchaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseRepository>(singletonCImpl, 9));
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonCImpl, 11));
      this.brandRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BrandRepository>(singletonCImpl, 12));
      this.categoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CategoryRepository>(singletonCImpl, 13));
      // Case 14 pulls in case 9, which in turn pulls in stock, supplier and the audit logger, so
      // the first purchase-order request can build several repositories.
      this.purchaseOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseOrderRepository>(singletonCImpl, 14));
      this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepository>(singletonCImpl, 15));
      this.unitRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UnitRepository>(singletonCImpl, 16));
      this.returnRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReturnRepository>(singletonCImpl, 17));
      // Case 18 depends on case 5, and through it transitively on stock, customer and the audit
      // logger.
      this.salesOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SalesOrderRepository>(singletonCImpl, 18));
      this.damageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DamageRepository>(singletonCImpl, 19));
      this.reportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportRepository>(singletonCImpl, 20));
      this.exportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExportRepository>(singletonCImpl, 21));
      // License manager is scoped like the repositories: one instance per root component, shared
      // by every LicenseGateViewModel.
      this.licenseManagerProvider = DoubleCheck.provider(new SwitchingProvider<LicenseManager>(singletonCImpl, 22));
      this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonCImpl, 23));
      // Highest root id, 24. The switch covers cases 0 through 24, so a new binding needs both a
      // fresh id here and a matching case, or its get() throws AssertionError.
      this.backupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BackupRepository>(singletonCImpl, 24));
    }

    /**
     * Delegates to the private helper, which supplies the application with its worker factory.
     */
    @Override
    public void injectGgcApplication(GgcApplication ggcApplication) {
      injectGgcApplication2(ggcApplication);
    }

    /**
     * Returning an empty set means no module supplies a value for this flag, so the library's
     * default fragment-context behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Creates a new builder on each call. Every retained component built from it shares this root
     * but gets its own ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * New builder per call. Services get a component that holds only the root reference; nothing
     * service-specific is bound.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds a worker factory (a new map over the cached worker providers) and passes it to
     * GgcApplication_MembersInjector.injectWorkerFactory, then returns the same instance it
     * received.
     */
    private GgcApplication injectGgcApplication2(GgcApplication instance) {
      GgcApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Single provider class behind all 25 root bindings; the id chosen in initialize() decides
     * which case of get() runs. On its own it would build a new object per get(). The DoubleCheck
     * or SingleCheck wrapper placed around each instance is what makes a binding cached.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. Valid values in this switch are 0 through 24.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Reads dependencies through singletonCImpl at call time, so each dependency is whatever the
       * shared providers return at that moment. The unchecked cast holds because initialize()
       * pairs each id with a field of the type that case returns; pairing an id with the wrong
       * field would fail with ClassCastException at the caller.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.elriza.goyalgiftinventory.notification.BackupReminderWorker_AssistedFactory 
          // Returns an anonymous factory. Its create method builds a new worker on every call,
          // using the Context and WorkerParameters supplied by WorkManager and adding the settings
          // DAO from the component.
          return (T) new BackupReminderWorker_AssistedFactory() {
            @Override
            public BackupReminderWorker create(Context context, WorkerParameters workerParams) {
              // A fresh DAO request is made for each worker, since the DAO accessors do not cache;
              // the database behind it is the shared one.
              return new BackupReminderWorker(context, workerParams, singletonCImpl.appSettingDao());
            }
          };

          case 1: // com.elriza.goyalgiftinventory.data.db.AppDatabase 
          // Obtains the application Context through the module and passes it to DatabaseModule.
          // This runs at most once, because the field holding id 1 is wrapped in DoubleCheck.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.elriza.goyalgiftinventory.notification.LowStockReminderWorker_AssistedFactory 
          return (T) new LowStockReminderWorker_AssistedFactory() {
            @Override
            public LowStockReminderWorker create(Context context, WorkerParameters workerParams) {
              // The low-stock worker gets the product DAO and the settings DAO, each requested
              // anew for every worker instance.
              return new LowStockReminderWorker(context, workerParams, singletonCImpl.productDao(), singletonCImpl.appSettingDao());
            }
          };

          case 3: // com.elriza.goyalgiftinventory.notification.PaymentDueReminderWorker_AssistedFactory 
          return (T) new PaymentDueReminderWorker_AssistedFactory() {
            @Override
            public PaymentDueReminderWorker create(Context context, WorkerParameters workerParams) {
              // The payment-due worker reads from both the sales and purchases DAOs, plus
              // settings.
              return new PaymentDueReminderWorker(context, workerParams, singletonCImpl.saleDao(), singletonCImpl.purchaseDao(), singletonCImpl.appSettingDao());
            }
          };

          case 4: // com.elriza.goyalgiftinventory.notification.PendingOrderReminderWorker_AssistedFactory 
          return (T) new PendingOrderReminderWorker_AssistedFactory() {
            @Override
            public PendingOrderReminderWorker create(Context context, WorkerParameters workerParams) {
              // The pending-order worker takes both order DAOs and settings.
              return new PendingOrderReminderWorker(context, workerParams, singletonCImpl.salesOrderDao(), singletonCImpl.purchaseOrderDao(), singletonCImpl.appSettingDao());
            }
          };

          case 5: // com.elriza.goyalgiftinventory.data.repository.SaleRepository 
          // Arguments must follow the SaleRepository constructor order: database, five DAOs, then
          // the stock, customer and audit objects. Every object here is either a fresh DAO request
          // or a cached shared instance, so two sale repositories could never hold different stock
          // repositories within one component.
          return (T) new SaleRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.saleDao(), singletonCImpl.saleItemDao(), singletonCImpl.customerPaymentDao(), singletonCImpl.productDao(), singletonCImpl.appSettingDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 6: // com.elriza.goyalgiftinventory.data.repository.StockRepository 
          // Stock needs the audit logger from case 7, so the first stock request may build the
          // logger before the repository itself.
          return (T) new StockRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.productDao(), singletonCImpl.stockMovementDao(), singletonCImpl.auditLoggerProvider.get());

          case 7: // com.elriza.goyalgiftinventory.data.repository.AuditLogger 
          // Depends only on the audit-log DAO, so the logger sits next to the database at the
          // bottom of the dependency chain.
          return (T) new AuditLogger(singletonCImpl.auditLogDao());

          case 8: // com.elriza.goyalgiftinventory.data.repository.CustomerRepository 
          // Customer repository uses the database and DAOs only, with no other repository, so it
          // never triggers another repository's creation.
          return (T) new CustomerRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.customerDao(), singletonCImpl.customerLedgerDao(), singletonCImpl.appSettingDao());

          case 9: // com.elriza.goyalgiftinventory.data.repository.PurchaseRepository 
          // Triggers stock (case 6) and supplier (case 10) if they are not yet built.
          return (T) new PurchaseRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.purchaseDao(), singletonCImpl.purchaseItemDao(), singletonCImpl.supplierPaymentDao(), singletonCImpl.productDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 10: // com.elriza.goyalgiftinventory.data.repository.SupplierRepository 
          // Supplier repository uses only the database and its two DAOs.
          return (T) new SupplierRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.supplierDao(), singletonCImpl.supplierLedgerDao());

          case 11: // com.elriza.goyalgiftinventory.data.repository.SettingsRepository 
          // Only the settings DAO is needed.
          return (T) new SettingsRepository(singletonCImpl.appSettingDao());

          case 12: // com.elriza.goyalgiftinventory.data.repository.BrandRepository 
          return (T) new BrandRepository(singletonCImpl.brandDao());

          case 13: // com.elriza.goyalgiftinventory.data.repository.CategoryRepository 
          return (T) new CategoryRepository(singletonCImpl.categoryDao());

          case 14: // com.elriza.goyalgiftinventory.data.repository.PurchaseOrderRepository 
          // Depends on the purchase repository from case 9 rather than on stock directly; stock
          // arrives indirectly through that repository.
          return (T) new PurchaseOrderRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.purchaseOrderDao(), singletonCImpl.purchaseOrderItemDao(), singletonCImpl.purchaseRepositoryProvider.get());

          case 15: // com.elriza.goyalgiftinventory.data.repository.ProductRepository 
          // Product repository reuses the shared stock repository and audit logger instead of
          // building its own.
          return (T) new ProductRepository(singletonCImpl.productDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 16: // com.elriza.goyalgiftinventory.data.repository.UnitRepository 
          return (T) new UnitRepository(singletonCImpl.unitDao());

          case 17: // com.elriza.goyalgiftinventory.data.repository.ReturnRepository 
          // Eleven arguments: the database, the return header and item DAOs for both sales and
          // purchases, the sale and purchase item DAOs, and four shared objects. Its first call
          // may build stock, customer, supplier and the logger.
          return (T) new ReturnRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.salesReturnDao(), singletonCImpl.salesReturnItemDao(), singletonCImpl.saleItemDao(), singletonCImpl.purchaseReturnDao(), singletonCImpl.purchaseReturnItemDao(), singletonCImpl.purchaseItemDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 18: // com.elriza.goyalgiftinventory.data.repository.SalesOrderRepository 
          // Needs the sale repository, so this case can trigger the whole sale chain traced in
          // initialize().
          return (T) new SalesOrderRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.salesOrderDao(), singletonCImpl.salesOrderItemDao(), singletonCImpl.appSettingDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.saleRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 19: // com.elriza.goyalgiftinventory.data.repository.DamageRepository 
          // Damage repository combines the database, its own DAO, the product DAO, stock and the
          // logger.
          return (T) new DamageRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.damageRecordDao(), singletonCImpl.productDao(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.auditLoggerProvider.get());

          case 20: // com.elriza.goyalgiftinventory.data.repository.ReportRepository 
          // Eleven DAOs and no database handle or repositories, each DAO requested fresh on this
          // one call.
          return (T) new ReportRepository(singletonCImpl.saleDao(), singletonCImpl.saleItemDao(), singletonCImpl.purchaseDao(), singletonCImpl.purchaseItemDao(), singletonCImpl.productDao(), singletonCImpl.customerDao(), singletonCImpl.supplierDao(), singletonCImpl.customerLedgerDao(), singletonCImpl.supplierLedgerDao(), singletonCImpl.salesOrderDao(), singletonCImpl.purchaseOrderDao());

          case 21: // com.elriza.goyalgiftinventory.data.repository.ExportRepository 
          // Ten DAOs and no repositories, so creating the export repository builds nothing else
          // apart from the database.
          return (T) new ExportRepository(singletonCImpl.productDao(), singletonCImpl.customerDao(), singletonCImpl.supplierDao(), singletonCImpl.saleDao(), singletonCImpl.saleItemDao(), singletonCImpl.purchaseDao(), singletonCImpl.purchaseItemDao(), singletonCImpl.stockMovementDao(), singletonCImpl.customerLedgerDao(), singletonCImpl.supplierLedgerDao());

          case 22: // com.elriza.goyalgiftinventory.license.LicenseManager 
          // Only the application Context, fetched through the module on this single call.
          return (T) new LicenseManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.elriza.goyalgiftinventory.data.repository.PaymentRepository 
          // Payment repository takes the two payment DAOs and the shared customer and supplier
          // repositories.
          return (T) new PaymentRepository(singletonCImpl.customerPaymentDao(), singletonCImpl.supplierPaymentDao(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get());

          case 24: // com.elriza.goyalgiftinventory.data.repository.BackupRepository 
          // Backup repository receives the Context and the database instance itself, the same
          // object every DAO comes from.
          return (T) new BackupRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.appSettingDao());

          // Reached only by an id that has no case. The AssertionError carries the id, so a
          // mismatch between initialize() and this switch shows the failing number.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the component that survives an activity's recreation. A SavedStateHandleHolder is
   * required before build().
   */
  private static final class ActivityRetainedCBuilder implements GgcApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until the setter runs; build() checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null immediately with NullPointerException; a second call replaces the stored
     * holder.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Activity builder. It carries both ancestors so that the activity component can create
   * fragment, view and view-model builders pointing at the same root and retained components.
   */
  private static final class ActivityCBuilder implements GgcApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected here; a second call replaces the stored activity.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ActivityC build() {
      // A missing activity makes build() throw IllegalStateException naming Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment builder. The component it produces forwards view-model factory requests to the
   * activity component.
   */
  private static final class FragmentCBuilder implements GgcApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once; the last fragment passed wins.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if no fragment was supplied.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached to a fragment. It needs all three ancestors plus the view.
   */
  private static final class ViewWithFragmentCBuilder implements GgcApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected at once; the last view passed wins.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if no view was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached directly to an activity rather than a fragment.
   */
  private static final class ViewCBuilder implements GgcApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected at once; the last view passed wins.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if no view was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the view-model component. The library obtains a new one for each view model it creates,
   * and both a SavedStateHandle and a ViewModelLifecycle are required.
   */
  private static final class ViewModelCBuilder implements GgcApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at once; the last handle passed wins.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected at once; the last lifecycle passed wins.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ViewModelC build() {
      // The checks run in this order, so a builder missing both values reports SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service builder. The built component keeps only the root reference.
   */
  private static final class ServiceCBuilder implements GgcApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at once; the last service passed wins.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GgcApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if no service was supplied.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds references to its ancestors only. No bindings are declared at this scope, so nothing
   * here creates objects.
   */
  private static final class ViewWithFragmentCImpl extends GgcApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept for the same field-name convention used at every level.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component. It binds nothing of its own and forwards view-model factory requests to
   * its activity.
   */
  private static final class FragmentCImpl extends GgcApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Returns the activity's factory, so a fragment sees the same 39 view-model keys as its
     * activity. Each call still yields a new factory object, because the activity method builds
     * one per call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call creates a fresh builder tied to this fragment component and its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Activity-level view component with no bindings of its own.
   */
  private static final class ViewCImpl extends GgcApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Service component that keeps only the root reference; the Service argument is not stored.
   */
  private static final class ServiceCImpl extends GgcApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Activity component. It supplies the key set of view models known to this graph and hands out
   * builders for fragments, views and view-model components.
   */
  private static final class ActivityCImpl extends GgcApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Leaves the activity untouched: no members are assigned at activity scope.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Pairs the key set with a new ViewModelCBuilder. The library's factory uses the keys to
     * decide whether a requested ViewModel class is built through a view-model component or left
     * to the default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds a fresh map on every call. Keys are class-name strings from LazyClassKeyProvider, and
     * LazyClassKeyMap matches a Class lookup by its name. A key string that drifts from the real
     * class name makes that view model invisible to the lookup.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The size hint of 39 matches the 39 put calls, one per view model, ordered by simple class
      // name. Each value comes from that view model's KeyModule.provide().
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(39).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel, AddPaymentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel, AppRootViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel, AuditHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel, BrandManageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel, CategoryManageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel, CreatePurchaseOrderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel, CreatePurchaseReturnViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel, CreatePurchaseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel, CreateSaleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel, CreateSalesOrderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel, CreateSalesReturnViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel, CustomerDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel, CustomerEditViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel, CustomerListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel, DamageDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel, DamagedStockListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel, DashboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel, ExportDataViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_license_LicenseGateViewModel, LicenseGateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel, PaymentsListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel, ProductDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel, ProductEditViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductListViewModel, ProductListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel, PurchaseDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel, PurchaseOrderDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel, PurchaseOrdersListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel, PurchasesListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel, RecordDamageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel, ReorderSuggestionsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel, ReportsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel, SaleDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel, SalesListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel, SalesOrderDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel, SalesOrdersListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel, SupplierDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel, SupplierEditViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel, SupplierListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel, UnitManageViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * A new builder per call. The library builds one component from it for each view model it
     * creates.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builder per call, sharing this activity's root and retained components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New view builder per call, for views hosted directly by this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Holds the key strings that getViewModelKeys passes to the map.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Each string must equal the fully qualified name of the class it stands for, because
       * lookups compare against that name. Moving or renaming a view model requires updating its
       * string here and in the view-model component's copy.
       */
      static String com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierListViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel = "com.elriza.goyalgiftinventory.ui.payments.AddPaymentViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel = "com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerListViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel = "com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel = "com.elriza.goyalgiftinventory.ui.sales.SalesListViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel = "com.elriza.goyalgiftinventory.ui.orders.SalesOrdersListViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel = "com.elriza.goyalgiftinventory.ui.orders.PurchaseOrdersListViewModel";

      static String com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel = "com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel";

      static String com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel = "com.elriza.goyalgiftinventory.ui.reports.ExportDataViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel = "com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel = "com.elriza.goyalgiftinventory.ui.damage.RecordDamageViewModel";

      static String com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel = "com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel = "com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderViewModel";

      static String com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel = "com.elriza.goyalgiftinventory.ui.audit.AuditHistoryViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel = "com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel = "com.elriza.goyalgiftinventory.ui.damage.DamagedStockListViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel = "com.elriza.goyalgiftinventory.ui.sales.CreateSaleViewModel";

      static String com_elriza_goyalgiftinventory_license_LicenseGateViewModel = "com.elriza.goyalgiftinventory.license.LicenseGateViewModel";

      static String com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel = "com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.CategoryManageViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel = "com.elriza.goyalgiftinventory.ui.sales.SaleDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel = "com.elriza.goyalgiftinventory.ui.dashboard.DashboardViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel = "com.elriza.goyalgiftinventory.ui.purchases.PurchasesListViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.BrandManageViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel = "com.elriza.goyalgiftinventory.ui.damage.DamageDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel = "com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_products_ProductListViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductListViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel = "com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel";

      static String com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel = "com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel";

      static String com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel = "com.elriza.goyalgiftinventory.ui.payments.PaymentsListViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel = "com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.UnitManageViewModel";

      AddPaymentViewModel com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel2;

      AppRootViewModel com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel2;

      AuditHistoryViewModel com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel2;

      BrandManageViewModel com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel2;

      CategoryManageViewModel com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel2;

      CreatePurchaseOrderViewModel com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel2;

      CreatePurchaseReturnViewModel com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel2;

      CreatePurchaseViewModel com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel2;

      CreateSaleViewModel com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel2;

      CreateSalesOrderViewModel com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel2;

      CreateSalesReturnViewModel com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel2;

      CustomerDetailViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel2;

      CustomerEditViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel2;

      CustomerListViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel2;

      DamageDetailViewModel com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel2;

      DamagedStockListViewModel com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel2;

      DashboardViewModel com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel2;

      ExportDataViewModel com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel2;

      LicenseGateViewModel com_elriza_goyalgiftinventory_license_LicenseGateViewModel2;

      PaymentsListViewModel com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel2;

      ProductDetailViewModel com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel2;

      ProductEditViewModel com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel2;

      ProductListViewModel com_elriza_goyalgiftinventory_ui_products_ProductListViewModel2;

      PurchaseDetailViewModel com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel2;

      PurchaseOrderDetailViewModel com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel2;

      PurchaseOrdersListViewModel com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel2;

      PurchasesListViewModel com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel2;

      RecordDamageViewModel com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel2;

      ReorderSuggestionsViewModel com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel2;

      ReportsViewModel com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel2;

      SaleDetailViewModel com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel2;

      SalesListViewModel com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel2;

      SalesOrderDetailViewModel com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel2;

      SalesOrdersListViewModel com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel2;

      SettingsViewModel com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel2;

      SupplierDetailViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel2;

      SupplierEditViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel2;

      SupplierListViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel2;

      UnitManageViewModel com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel2;
    }
  }

  /**
   * View-model component, one per view model being created. It holds that view model's
   * SavedStateHandle and 39 uncached providers, so each get() constructs a new view model. The
   * only state shared between view models is the root's repositories.
   */
  private static final class ViewModelCImpl extends GgcApplication_HiltComponents.ViewModelC {
    /**
     * Passed to the view models that take a SavedStateHandle: cases 6, 10, 11, 12, 14, 20, 21, 23,
     * 24, 30, 32, 35 and 36. The other view models do not receive it.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Filled by initialize() for ids 0–24 and by initialize2() for ids 25–38. Each id equals the
     * view model's position in the name-sorted map in getHiltViewModelMap.
     */
    private Provider<AddPaymentViewModel> addPaymentViewModelProvider;

    private Provider<AppRootViewModel> appRootViewModelProvider;

    private Provider<AuditHistoryViewModel> auditHistoryViewModelProvider;

    private Provider<BrandManageViewModel> brandManageViewModelProvider;

    private Provider<CategoryManageViewModel> categoryManageViewModelProvider;

    private Provider<CreatePurchaseOrderViewModel> createPurchaseOrderViewModelProvider;

    private Provider<CreatePurchaseReturnViewModel> createPurchaseReturnViewModelProvider;

    private Provider<CreatePurchaseViewModel> createPurchaseViewModelProvider;

    private Provider<CreateSaleViewModel> createSaleViewModelProvider;

    private Provider<CreateSalesOrderViewModel> createSalesOrderViewModelProvider;

    private Provider<CreateSalesReturnViewModel> createSalesReturnViewModelProvider;

    private Provider<CustomerDetailViewModel> customerDetailViewModelProvider;

    private Provider<CustomerEditViewModel> customerEditViewModelProvider;

    private Provider<CustomerListViewModel> customerListViewModelProvider;

    private Provider<DamageDetailViewModel> damageDetailViewModelProvider;

    private Provider<DamagedStockListViewModel> damagedStockListViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<ExportDataViewModel> exportDataViewModelProvider;

    private Provider<LicenseGateViewModel> licenseGateViewModelProvider;

    private Provider<PaymentsListViewModel> paymentsListViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<ProductEditViewModel> productEditViewModelProvider;

    private Provider<ProductListViewModel> productListViewModelProvider;

    private Provider<PurchaseDetailViewModel> purchaseDetailViewModelProvider;

    private Provider<PurchaseOrderDetailViewModel> purchaseOrderDetailViewModelProvider;

    private Provider<PurchaseOrdersListViewModel> purchaseOrdersListViewModelProvider;

    private Provider<PurchasesListViewModel> purchasesListViewModelProvider;

    private Provider<RecordDamageViewModel> recordDamageViewModelProvider;

    private Provider<ReorderSuggestionsViewModel> reorderSuggestionsViewModelProvider;

    private Provider<ReportsViewModel> reportsViewModelProvider;

    private Provider<SaleDetailViewModel> saleDetailViewModelProvider;

    private Provider<SalesListViewModel> salesListViewModelProvider;

    private Provider<SalesOrderDetailViewModel> salesOrderDetailViewModelProvider;

    private Provider<SalesOrdersListViewModel> salesOrdersListViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SupplierDetailViewModel> supplierDetailViewModelProvider;

    private Provider<SupplierEditViewModel> supplierEditViewModelProvider;

    private Provider<SupplierListViewModel> supplierListViewModelProvider;

    private Provider<UnitManageViewModel> unitManageViewModelProvider;

    /**
     * Runs both initialization halves before the component is returned. getHiltViewModelMap reads
     * all 39 fields, so skipping either half would leave null fields for that map to read.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Wires ids 0 to 24. SwitchingProvider only keeps references, so nothing is constructed here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The diamond infers each provider's type from the field, so the id written here must be the
      // case that returns that field's type; a mismatch compiles but fails with ClassCastException
      // when the view model is requested.
      this.addPaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.auditHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.brandManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.categoryManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.createPurchaseOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.createPurchaseReturnViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.createPurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.createSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.createSalesOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.createSalesReturnViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.customerDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.customerEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.customerListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.damageDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.damagedStockListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.exportDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.licenseGateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.paymentsListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.productEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.productListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.purchaseDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.purchaseOrderDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Wires ids 25 to 38, completing the 39 providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.purchaseOrdersListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.purchasesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.recordDamageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.reorderSuggestionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.reportsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.saleDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.salesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.salesOrderDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.salesOrdersListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.supplierDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.supplierEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.supplierListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.unitManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    /**
     * Maps each view-model class name to its provider. The library looks up the requested
     * ViewModel class here and calls get() on the matching provider to obtain the instance.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Raw Provider casts fit each typed provider to Provider<ViewModel>. The entries must cover
      // the same names as the activity's key set; a name listed there but absent here would have
      // no provider to build it.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(39).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel, ((Provider) addPaymentViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel, ((Provider) appRootViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel, ((Provider) auditHistoryViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel, ((Provider) brandManageViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel, ((Provider) categoryManageViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel, ((Provider) createPurchaseOrderViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel, ((Provider) createPurchaseReturnViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel, ((Provider) createPurchaseViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel, ((Provider) createSaleViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel, ((Provider) createSalesOrderViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel, ((Provider) createSalesReturnViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel, ((Provider) customerDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel, ((Provider) customerEditViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel, ((Provider) customerListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel, ((Provider) damageDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel, ((Provider) damagedStockListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel, ((Provider) dashboardViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel, ((Provider) exportDataViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_license_LicenseGateViewModel, ((Provider) licenseGateViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel, ((Provider) paymentsListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel, ((Provider) productDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel, ((Provider) productEditViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_products_ProductListViewModel, ((Provider) productListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel, ((Provider) purchaseDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel, ((Provider) purchaseOrderDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel, ((Provider) purchaseOrdersListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel, ((Provider) purchasesListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel, ((Provider) recordDamageViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel, ((Provider) reorderSuggestionsViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel, ((Provider) reportsViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel, ((Provider) saleDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel, ((Provider) salesListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel, ((Provider) salesOrderDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel, ((Provider) salesOrdersListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel, ((Provider) supplierDetailViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel, ((Provider) supplierEditViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel, ((Provider) supplierListViewModelProvider)).put(LazyClassKeyProvider.com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel, ((Provider) unitManageViewModelProvider)).build());
    }

    /**
     * Empty: no view model in this graph is built with assisted arguments, so every request goes
     * through the plain provider map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * This component's own copy of the key strings, in a different order from the activity's copy.
     * The order does not matter, but each string must match its class name exactly.
     */
    private static final class LazyClassKeyProvider {
      static String com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel = "com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel = "com.elriza.goyalgiftinventory.ui.sales.CreateSaleViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.BrandManageViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel = "com.elriza.goyalgiftinventory.ui.damage.DamageDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel = "com.elriza.goyalgiftinventory.ui.dashboard.DashboardViewModel";

      static String com_elriza_goyalgiftinventory_ui_products_ProductListViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductListViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.UnitManageViewModel";

      static String com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel = "com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderViewModel";

      static String com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel = "com.elriza.goyalgiftinventory.ui.products.ProductEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel = "com.elriza.goyalgiftinventory.ui.audit.AuditHistoryViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel = "com.elriza.goyalgiftinventory.ui.reports.ExportDataViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel = "com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel = "com.elriza.goyalgiftinventory.ui.suppliers.SupplierListViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel = "com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel = "com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel = "com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel = "com.elriza.goyalgiftinventory.ui.orders.SalesOrdersListViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel = "com.elriza.goyalgiftinventory.ui.sales.SaleDetailViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel = "com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderViewModel";

      static String com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel = "com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel";

      static String com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel = "com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel";

      static String com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel = "com.elriza.goyalgiftinventory.ui.orders.PurchaseOrdersListViewModel";

      static String com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel = "com.elriza.goyalgiftinventory.ui.purchases.PurchasesListViewModel";

      static String com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel = "com.elriza.goyalgiftinventory.ui.sales.SalesListViewModel";

      static String com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel = "com.elriza.goyalgiftinventory.ui.payments.AddPaymentViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel = "com.elriza.goyalgiftinventory.ui.damage.RecordDamageViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerEditViewModel";

      static String com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel = "com.elriza.goyalgiftinventory.ui.damage.DamagedStockListViewModel";

      static String com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel = "com.elriza.goyalgiftinventory.ui.customers.CustomerListViewModel";

      static String com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel = "com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnViewModel";

      static String com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel = "com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnViewModel";

      static String com_elriza_goyalgiftinventory_license_LicenseGateViewModel = "com.elriza.goyalgiftinventory.license.LicenseGateViewModel";

      static String com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel = "com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel";

      static String com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel = "com.elriza.goyalgiftinventory.ui.catalog.CategoryManageViewModel";

      static String com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel = "com.elriza.goyalgiftinventory.ui.payments.PaymentsListViewModel";

      PurchaseOrderDetailViewModel com_elriza_goyalgiftinventory_ui_orders_PurchaseOrderDetailViewModel2;

      CreateSaleViewModel com_elriza_goyalgiftinventory_ui_sales_CreateSaleViewModel2;

      BrandManageViewModel com_elriza_goyalgiftinventory_ui_catalog_BrandManageViewModel2;

      DamageDetailViewModel com_elriza_goyalgiftinventory_ui_damage_DamageDetailViewModel2;

      DashboardViewModel com_elriza_goyalgiftinventory_ui_dashboard_DashboardViewModel2;

      ProductListViewModel com_elriza_goyalgiftinventory_ui_products_ProductListViewModel2;

      CustomerDetailViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerDetailViewModel2;

      UnitManageViewModel com_elriza_goyalgiftinventory_ui_catalog_UnitManageViewModel2;

      ProductDetailViewModel com_elriza_goyalgiftinventory_ui_products_ProductDetailViewModel2;

      CreatePurchaseOrderViewModel com_elriza_goyalgiftinventory_ui_orders_CreatePurchaseOrderViewModel2;

      ProductEditViewModel com_elriza_goyalgiftinventory_ui_products_ProductEditViewModel2;

      AuditHistoryViewModel com_elriza_goyalgiftinventory_ui_audit_AuditHistoryViewModel2;

      SupplierEditViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierEditViewModel2;

      SupplierDetailViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierDetailViewModel2;

      ExportDataViewModel com_elriza_goyalgiftinventory_ui_reports_ExportDataViewModel2;

      PurchaseDetailViewModel com_elriza_goyalgiftinventory_ui_purchases_PurchaseDetailViewModel2;

      SupplierListViewModel com_elriza_goyalgiftinventory_ui_suppliers_SupplierListViewModel2;

      CreatePurchaseViewModel com_elriza_goyalgiftinventory_ui_purchases_CreatePurchaseViewModel2;

      ReorderSuggestionsViewModel com_elriza_goyalgiftinventory_ui_orders_ReorderSuggestionsViewModel2;

      SalesOrderDetailViewModel com_elriza_goyalgiftinventory_ui_orders_SalesOrderDetailViewModel2;

      SalesOrdersListViewModel com_elriza_goyalgiftinventory_ui_orders_SalesOrdersListViewModel2;

      SaleDetailViewModel com_elriza_goyalgiftinventory_ui_sales_SaleDetailViewModel2;

      CreateSalesOrderViewModel com_elriza_goyalgiftinventory_ui_orders_CreateSalesOrderViewModel2;

      SettingsViewModel com_elriza_goyalgiftinventory_ui_settings_SettingsViewModel2;

      AppRootViewModel com_elriza_goyalgiftinventory_ui_settings_AppRootViewModel2;

      PurchaseOrdersListViewModel com_elriza_goyalgiftinventory_ui_orders_PurchaseOrdersListViewModel2;

      PurchasesListViewModel com_elriza_goyalgiftinventory_ui_purchases_PurchasesListViewModel2;

      SalesListViewModel com_elriza_goyalgiftinventory_ui_sales_SalesListViewModel2;

      AddPaymentViewModel com_elriza_goyalgiftinventory_ui_payments_AddPaymentViewModel2;

      RecordDamageViewModel com_elriza_goyalgiftinventory_ui_damage_RecordDamageViewModel2;

      CustomerEditViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerEditViewModel2;

      DamagedStockListViewModel com_elriza_goyalgiftinventory_ui_damage_DamagedStockListViewModel2;

      CustomerListViewModel com_elriza_goyalgiftinventory_ui_customers_CustomerListViewModel2;

      CreatePurchaseReturnViewModel com_elriza_goyalgiftinventory_ui_returns_CreatePurchaseReturnViewModel2;

      CreateSalesReturnViewModel com_elriza_goyalgiftinventory_ui_returns_CreateSalesReturnViewModel2;

      LicenseGateViewModel com_elriza_goyalgiftinventory_license_LicenseGateViewModel2;

      ReportsViewModel com_elriza_goyalgiftinventory_ui_reports_ReportsViewModel2;

      CategoryManageViewModel com_elriza_goyalgiftinventory_ui_catalog_CategoryManageViewModel2;

      PaymentsListViewModel com_elriza_goyalgiftinventory_ui_payments_PaymentsListViewModel2;
    }

    /**
     * Provider behind all 39 view models. Unlike the root SwitchingProvider, it also carries the
     * view-model component, which is where each SavedStateHandle comes from.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid values in this switch are 0 through 38.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each case reads shared repositories from the root component and, where needed, the handle
       * from viewModelCImpl. Two view models built in different components therefore share
       * repositories but not handles.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.elriza.goyalgiftinventory.ui.payments.AddPaymentViewModel 
          // Takes the sale, purchase, customer and supplier repositories, so its first creation
          // can build both the sale and purchase chains.
          return (T) new AddPaymentViewModel(singletonCImpl.saleRepositoryProvider.get(), singletonCImpl.purchaseRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get());

          case 1: // com.elriza.goyalgiftinventory.ui.settings.AppRootViewModel 
          // Only settings are needed at the app-root level.
          return (T) new AppRootViewModel(singletonCImpl.settingsRepositoryProvider.get());

          case 2: // com.elriza.goyalgiftinventory.ui.audit.AuditHistoryViewModel 
          // Reads the same AuditLogger instance that the repositories write through.
          return (T) new AuditHistoryViewModel(singletonCImpl.auditLoggerProvider.get());

          case 3: // com.elriza.goyalgiftinventory.ui.catalog.BrandManageViewModel 
          return (T) new BrandManageViewModel(singletonCImpl.brandRepositoryProvider.get());

          case 4: // com.elriza.goyalgiftinventory.ui.catalog.CategoryManageViewModel 
          return (T) new CategoryManageViewModel(singletonCImpl.categoryRepositoryProvider.get());

          case 5: // com.elriza.goyalgiftinventory.ui.orders.CreatePurchaseOrderViewModel 
          // Purchase-order creation needs the order repository plus supplier, product and unit
          // lookups.
          return (T) new CreatePurchaseOrderViewModel(singletonCImpl.purchaseOrderRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get());

          case 6: // com.elriza.goyalgiftinventory.ui.returns.CreatePurchaseReturnViewModel 
          // Receives the handle first, then the purchase and return repositories.
          return (T) new CreatePurchaseReturnViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.purchaseRepositoryProvider.get(), singletonCImpl.returnRepositoryProvider.get());

          case 7: // com.elriza.goyalgiftinventory.ui.purchases.CreatePurchaseViewModel 
          // Purchase creation adds settings to the supplier, product and unit repositories.
          return (T) new CreatePurchaseViewModel(singletonCImpl.purchaseRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get());

          case 8: // com.elriza.goyalgiftinventory.ui.sales.CreateSaleViewModel 
          // Sale creation mirrors purchase creation, with customers in place of suppliers.
          return (T) new CreateSaleViewModel(singletonCImpl.saleRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get());

          case 9: // com.elriza.goyalgiftinventory.ui.orders.CreateSalesOrderViewModel 
          // Uses the sales-order repository, which transitively brings in the sale chain.
          return (T) new CreateSalesOrderViewModel(singletonCImpl.salesOrderRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get());

          case 10: // com.elriza.goyalgiftinventory.ui.returns.CreateSalesReturnViewModel 
          // Receives the handle first, then the sale and return repositories.
          return (T) new CreateSalesReturnViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.saleRepositoryProvider.get(), singletonCImpl.returnRepositoryProvider.get());

          case 11: // com.elriza.goyalgiftinventory.ui.customers.CustomerDetailViewModel 
          return (T) new CustomerDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.customerRepositoryProvider.get());

          case 12: // com.elriza.goyalgiftinventory.ui.customers.CustomerEditViewModel 
          return (T) new CustomerEditViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.customerRepositoryProvider.get());

          case 13: // com.elriza.goyalgiftinventory.ui.customers.CustomerListViewModel 
          return (T) new CustomerListViewModel(singletonCImpl.customerRepositoryProvider.get());

          case 14: // com.elriza.goyalgiftinventory.ui.damage.DamageDetailViewModel 
          return (T) new DamageDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.damageRepositoryProvider.get());

          case 15: // com.elriza.goyalgiftinventory.ui.damage.DamagedStockListViewModel 
          return (T) new DamagedStockListViewModel(singletonCImpl.damageRepositoryProvider.get());

          case 16: // com.elriza.goyalgiftinventory.ui.dashboard.DashboardViewModel 
          // Dashboard combines product data with the report repository, which depends on DAOs
          // only.
          return (T) new DashboardViewModel(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get());

          case 17: // com.elriza.goyalgiftinventory.ui.reports.ExportDataViewModel 
          return (T) new ExportDataViewModel(singletonCImpl.exportRepositoryProvider.get());

          case 18: // com.elriza.goyalgiftinventory.license.LicenseGateViewModel 
          // Uses the shared LicenseManager from root case 22.
          return (T) new LicenseGateViewModel(singletonCImpl.licenseManagerProvider.get());

          case 19: // com.elriza.goyalgiftinventory.ui.payments.PaymentsListViewModel 
          return (T) new PaymentsListViewModel(singletonCImpl.paymentRepositoryProvider.get());

          case 20: // com.elriza.goyalgiftinventory.ui.products.ProductDetailViewModel 
          // The SavedStateHandle is the last argument here, unlike most detail view models, which
          // take it first.
          return (T) new ProductDetailViewModel(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.stockRepositoryProvider.get(), singletonCImpl.categoryRepositoryProvider.get(), singletonCImpl.brandRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 21: // com.elriza.goyalgiftinventory.ui.products.ProductEditViewModel 
          // The only view model that receives the Application object, obtained through the
          // module's provideApplication.
          return (T) new ProductEditViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.categoryRepositoryProvider.get(), singletonCImpl.brandRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 22: // com.elriza.goyalgiftinventory.ui.products.ProductListViewModel 
          return (T) new ProductListViewModel(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.categoryRepositoryProvider.get(), singletonCImpl.brandRepositoryProvider.get());

          case 23: // com.elriza.goyalgiftinventory.ui.purchases.PurchaseDetailViewModel 
          return (T) new PurchaseDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.purchaseRepositoryProvider.get());

          case 24: // com.elriza.goyalgiftinventory.ui.orders.PurchaseOrderDetailViewModel 
          return (T) new PurchaseOrderDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.purchaseOrderRepositoryProvider.get());

          case 25: // com.elriza.goyalgiftinventory.ui.orders.PurchaseOrdersListViewModel 
          return (T) new PurchaseOrdersListViewModel(singletonCImpl.purchaseOrderRepositoryProvider.get());

          case 26: // com.elriza.goyalgiftinventory.ui.purchases.PurchasesListViewModel 
          return (T) new PurchasesListViewModel(singletonCImpl.purchaseRepositoryProvider.get());

          case 27: // com.elriza.goyalgiftinventory.ui.damage.RecordDamageViewModel 
          return (T) new RecordDamageViewModel(singletonCImpl.damageRepositoryProvider.get(), singletonCImpl.productRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get());

          case 28: // com.elriza.goyalgiftinventory.ui.orders.ReorderSuggestionsViewModel 
          // Reorder suggestions read products, suppliers, purchase orders and units.
          return (T) new ReorderSuggestionsViewModel(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.purchaseOrderRepositoryProvider.get(), singletonCImpl.unitRepositoryProvider.get());

          case 29: // com.elriza.goyalgiftinventory.ui.reports.ReportsViewModel 
          // Reports combine the DAO-only report repository with customer, supplier and settings
          // repositories.
          return (T) new ReportsViewModel(singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.supplierRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get());

          case 30: // com.elriza.goyalgiftinventory.ui.sales.SaleDetailViewModel 
          // Sale detail adds customers and settings to the sale repository, with the handle first.
          return (T) new SaleDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.saleRepositoryProvider.get(), singletonCImpl.customerRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get());

          case 31: // com.elriza.goyalgiftinventory.ui.sales.SalesListViewModel 
          return (T) new SalesListViewModel(singletonCImpl.saleRepositoryProvider.get());

          case 32: // com.elriza.goyalgiftinventory.ui.orders.SalesOrderDetailViewModel 
          // Sales-order detail takes the handle, the sales-order repository and settings.
          return (T) new SalesOrderDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.salesOrderRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get());

          case 33: // com.elriza.goyalgiftinventory.ui.orders.SalesOrdersListViewModel 
          return (T) new SalesOrdersListViewModel(singletonCImpl.salesOrderRepositoryProvider.get());

          case 34: // com.elriza.goyalgiftinventory.ui.settings.SettingsViewModel 
          // Settings screen receives the backup repository, so its first creation can build the
          // database through root case 24.
          return (T) new SettingsViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.backupRepositoryProvider.get());

          case 35: // com.elriza.goyalgiftinventory.ui.suppliers.SupplierDetailViewModel 
          return (T) new SupplierDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.supplierRepositoryProvider.get());

          case 36: // com.elriza.goyalgiftinventory.ui.suppliers.SupplierEditViewModel 
          return (T) new SupplierEditViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.supplierRepositoryProvider.get());

          case 37: // com.elriza.goyalgiftinventory.ui.suppliers.SupplierListViewModel 
          return (T) new SupplierListViewModel(singletonCImpl.supplierRepositoryProvider.get());

          case 38: // com.elriza.goyalgiftinventory.ui.catalog.UnitManageViewModel 
          return (T) new UnitManageViewModel(singletonCImpl.unitRepositoryProvider.get());

          // Reached only by an id with no case; the error carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that survives an activity's recreation. It owns one ActivityRetainedLifecycle, and
   * every activity and view-model component created beneath it keeps a reference to it.
   */
  private static final class ActivityRetainedCImpl extends GgcApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck gives one lifecycle object per retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only case at this scope.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New activity builder per call, bound to this retained component and the root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle, building it on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider for the retained scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates creation to the library module's factory method; through the DoubleCheck
          // wrapper, this runs at most once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only by an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
