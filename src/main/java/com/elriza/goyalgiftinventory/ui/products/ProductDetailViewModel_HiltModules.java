package com.elriza.goyalgiftinventory.ui.products;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers ProductDetailViewModel in the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks this class as present in the key set. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
