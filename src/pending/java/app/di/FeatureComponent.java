package app.di;

public final class FeatureComponent implements xl.a_2, xl.e_2, zl.a_2 {

    public final FeatureComponent self = this;

    public final AppComponent2 app;

    public final am.c_2 firstProvider;

    public final am.c_2 secondProvider;

    public final am.c_2 thirdProvider;

    public final am.c_2 fourthProvider;

    public final am.c_2 fifthProvider;

    public FeatureComponent(AppComponent2 app) {
        this.app = app;
        // Field names don't match indexes: second is 1, third is 3, fourth is 2, fifth is 4.
        this.firstProvider = am.a_2.b(new ProviderFactory(app, this, 0));
        this.secondProvider = am.a_2.b(new ProviderFactory(app, this, 1));
        // Assigned before fourthProvider, whose index-2 factory reads it.
        this.thirdProvider = am.d_2.a(new ProviderFactory(app, this, 3));
        this.fourthProvider = am.a_2.b(new ProviderFactory(app, this, 2));
        this.fifthProvider = am.a_2.b(new ProviderFactory(app, this, 4));
    }

}
