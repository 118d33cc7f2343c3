/*
 * Dagger factory that asks AppModule to build the MongoDBDataApi from an OkHttpClient and a Gson
 * instance. get resolves both providers, client first, then hands them to the static
 * provideMongoDBDataApi, which forwards to the module singleton INSTANCE and checks the result.
 */
package br.com.ralraria.di;

import br.com.ralraria.data.remote.MongoDBDataApi;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMongoDBDataApiFactory implements Factory<MongoDBDataApi> {
  private final Provider okHttpClientProvider;

  private final Provider gsonProvider;

  public AppModule_ProvideMongoDBDataApiFactory(Provider okHttpClientProvider,
      Provider gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MongoDBDataApi get() {
    // Both provider results are cast from raw Provider, so wiring a provider of another type fails
    // here at the first get.
    return provideMongoDBDataApi((OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get());
  }

  public static AppModule_ProvideMongoDBDataApiFactory create(
      Provider okHttpClientProvider, Provider gsonProvider) {
    return new AppModule_ProvideMongoDBDataApiFactory(okHttpClientProvider, gsonProvider);
  }

  public static MongoDBDataApi provideMongoDBDataApi(OkHttpClient okHttpClient, Gson gson) {
    // A null return from the module method becomes a NullPointerException through
    // checkNotNullFromProvides instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMongoDBDataApi(okHttpClient, gson));
  }
}
