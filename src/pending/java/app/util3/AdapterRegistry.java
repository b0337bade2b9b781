/*
 * Pairs record classes with encoder objects and hands each pair to a caller-supplied th.a_2
 * through its s method, one call per class, in the order written. The class is also an nc.f_2
 * whose apply casts its argument to byte[] whatever mode the instance has. Two shared instances
 * exist: ONE, built eagerly with mode 1, and INSTANCE, which stays null until getInstance creates
 * it with mode 0. Callers that read INSTANCE must call getInstance first. registerAdapters reads
 * neither mode nor the static fields.
 */
package app.util3;

/**
 * Final, so the registration list and the behaviour of apply can only change by editing this
 * class, not by subclassing it.
 */
public final class AdapterRegistry implements nc.f_2 {
   /**
    * Shared instance created lazily; it reads as null until the first getInstance call, because
    * getInstance returns nothing and only assigns this field.
    */
   public static AdapterRegistry INSTANCE;
   /**
    * Created when the class initialises, so it is usable without calling getInstance; its mode of
    * 1 takes the default branch in apply.
    */
   public static final AdapterRegistry ONE = new AdapterRegistry(1);
   /**
    * Read only by apply, where the value 2 and every other value lead to the same cast.
    */
   public final int mode;

   /**
    * Any int is accepted without a range check, since apply's default branch covers every value
    * other than 2.
    */
   public AdapterRegistry(int mode) {
      this.mode = mode;
   }

   /**
    * Static synchronized, so it locks on the class object: two threads calling it at once still
    * create a single instance. Later calls find INSTANCE non-null and return without doing
    * anything.
    */
   public static synchronized void getInstance() {
      if(INSTANCE == null) {
         INSTANCE = new AdapterRegistry(0);
      }
   }

   /**
    * config must be non-null, because the first s call dereferences it. The list is mostly
    * alphabetical by simple name, so before adding a pair, search the whole list for the class.
    * What s does with a class that is already registered is up to th.a_2, not this method.
    */
   public void registerAdapters(th.a_2 config) {
      // The file has no imports, so every unqualified record and encoder name resolves within
      // app.util3. Each encoder is passed as its static INSTANCE field; for the ThrowingBinding
      // classes that field is a final object created once when the class initialises.
      config.s(AccountRecord.class, AccountRecordEncoder.INSTANCE);
      config.s(ActionRecord.class, ActionRecordEncoder.INSTANCE);
      config.s(AdapterRecord.class, AdapterRecordEncoder.INSTANCE);
      config.s(AddressRecord.class, AddressRecordEncoder.INSTANCE);
      config.s(AlarmRecord.class, AlarmRecordEncoder.INSTANCE);
      config.s(AlbumRecord.class, AlbumRecordEncoder.INSTANCE);
      config.s(AlertRecord.class, AlertRecordEncoder.INSTANCE);
      config.s(AnchorRecord.class, AnchorRecordEncoder.INSTANCE);
      config.s(AngleRecord.class, AngleRecordEncoder.INSTANCE);
      // The qualified name picks ArchiveRecord from the logging package instead of a same-named
      // class in app.util3. Its partner ThrowingBindingNine throws from a for every value, so
      // encoding an ArchiveRecord through it always fails.
      config.s(logging.ArchiveRecord.class, ThrowingBindingNine.INSTANCE);
      config.s(AreaRecord.class, AreaRecordEncoder.INSTANCE);
      config.s(AssetRecord.class, AssetRecordEncoder.INSTANCE);
      config.s(AttemptRecord.class, AttemptRecordEncoder.INSTANCE);
      config.s(AuditRecord.class, AuditRecordEncoder.INSTANCE);
      config.s(BacklogRecord.class, BacklogRecordEncoder.INSTANCE);
      config.s(BadgeRecord.class, BadgeRecordEncoder.INSTANCE);
      config.s(BalanceRecord.class, BalanceRecordEncoder.INSTANCE);
      config.s(BannerRecord.class, BannerRecordEncoder.INSTANCE);
      config.s(BatchRecord.class, BatchRecordEncoder.INSTANCE);
      config.s(BeaconRecord.class, BeaconRecordEncoder.INSTANCE);
      config.s(BlockRecord.class, BlockRecordEncoder.INSTANCE);
      config.s(BoardRecord.class, BoardRecordEncoder.INSTANCE);
      config.s(BorderRecord.class, BorderRecordEncoder.INSTANCE);
      config.s(BoundRecord.class, BoundRecordEncoder.INSTANCE);
      config.s(BranchRecord.class, BranchRecordEncoder.INSTANCE);
      config.s(BridgeRecord.class, BridgeRecordEncoder.INSTANCE);
      config.s(BucketRecord.class, BucketRecordEncoder.INSTANCE);
      config.s(BundleRecord.class, BundleRecordEncoder.INSTANCE);
      config.s(ButtonRecord.class, ButtonRecordEncoder.INSTANCE);
      config.s(CacheRecord.class, CacheRecordEncoder.INSTANCE);
      config.s(CameraRecord.class, CameraRecordEncoder.INSTANCE);
      config.s(CaptureRecord.class, CaptureRecordEncoder.INSTANCE);
      config.s(CardRecord.class, CardRecordEncoder.INSTANCE);
      config.s(CellRecord.class, CellRecordEncoder.INSTANCE);
      config.s(ChainRecord.class, ChainRecordEncoder.INSTANCE);
      config.s(ChannelRecord.class, ChannelRecordEncoder.INSTANCE);
      config.s(ChartRecord.class, ChartRecordEncoder.INSTANCE);
      config.s(CheckRecord.class, CheckRecordEncoder.INSTANCE);
      // ChunkRecord is paired with ThrowingBindingEight, whose a method throws for any input
      // instead of writing fields.
      config.s(ChunkRecord.class, ThrowingBindingEight.INSTANCE);
      config.s(CircleRecord.class, CircleRecordEncoder.INSTANCE);
      config.s(ClaimRecord.class, ClaimRecordEncoder.INSTANCE);
      config.s(ClipRecord.class, ClipRecordEncoder.INSTANCE);
      config.s(ClockRecord.class, ClockRecordEncoder.INSTANCE);
      config.s(ClusterRecord.class, ClusterRecordEncoder.INSTANCE);
      config.s(ColumnRecord.class, ColumnRecordEncoder.INSTANCE);
      // CommandRecord likewise gets a throwing encoder, ThrowingBindingFour.
      config.s(CommandRecord.class, ThrowingBindingFour.INSTANCE);
      config.s(CommentRecord.class, CommentRecordEncoder.INSTANCE);
      config.s(ContactRecord.class, ContactRecordEncoder.INSTANCE);
      config.s(ContextRecord.class, ContextRecordEncoder.INSTANCE);
      config.s(ContourRecord.class, ContourRecordEncoder.INSTANCE);
      config.s(CounterRecord.class, CounterRecordEncoder.INSTANCE);
      config.s(CropRecord.class, CropRecordEncoder.INSTANCE);
      config.s(CursorRecord.class, CursorRecordEncoder.INSTANCE);
      config.s(CurveRecord.class, CurveRecordEncoder.INSTANCE);
      config.s(CycleRecord.class, CycleRecordEncoder.INSTANCE);
      config.s(DatasetRecord.class, DatasetRecordEncoder.INSTANCE);
      config.s(DelayRecord.class, DelayRecordEncoder.INSTANCE);
      config.s(DeltaRecord.class, DeltaRecordEncoder.INSTANCE);
      config.s(DepthRecord.class, DepthRecordEncoder.INSTANCE);
      config.s(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
      config.s(DigestRecord.class, DigestRecordEncoder.INSTANCE);
      config.s(DimensionRecord.class, DimensionRecordEncoder.INSTANCE);
      config.s(DisplayRecord.class, DisplayRecordEncoder.INSTANCE);
      config.s(DocumentRecord.class, DocumentRecordEncoder.INSTANCE);
      config.s(DomainRecord.class, DomainRecordEncoder.INSTANCE);
      config.s(DownloadRecord.class, DownloadRecordEncoder.INSTANCE);
      config.s(DraftRecord.class, DraftRecordEncoder.INSTANCE);
      config.s(EdgeRecord.class, EdgeRecordEncoder.INSTANCE);
      config.s(EffectRecord.class, EffectRecordEncoder.INSTANCE);
      config.s(ElementRecord.class, ElementRecordEncoder.INSTANCE);
      config.s(EntryRecord.class, EntryRecordEncoder.INSTANCE);
      config.s(ErrorRecord.class, ErrorRecordEncoder.INSTANCE);
      config.s(ExportRecord.class, ExportRecordEncoder.INSTANCE);
      config.s(FaceRecord.class, FaceRecordEncoder.INSTANCE);
      config.s(FeatureRecord.class, FeatureRecordEncoder.INSTANCE);
      config.s(FieldRecord.class, FieldRecordEncoder.INSTANCE);
      config.s(FilterRecord.class, FilterRecordEncoder.INSTANCE);
      config.s(FlagRecord.class, FlagRecordEncoder.INSTANCE);
      config.s(FlashRecord.class, FlashRecordEncoder.INSTANCE);
      config.s(FocusRecord.class, FocusRecordEncoder.INSTANCE);
      config.s(FolderRecord.class, FolderRecordEncoder.INSTANCE);
      config.s(FontRecord.class, FontRecordEncoder.INSTANCE);
      config.s(FormatRecord.class, FormatRecordEncoder.INSTANCE);
      config.s(FragmentRecord.class, FragmentRecordEncoder.INSTANCE);
      config.s(GalleryRecord.class, GalleryRecordEncoder.INSTANCE);
      config.s(GaugeRecord.class, GaugeRecordEncoder.INSTANCE);
      config.s(GestureRecord.class, GestureRecordEncoder.INSTANCE);
      config.s(GridRecord.class, GridRecordEncoder.INSTANCE);
      config.s(GroupRecord.class, GroupRecordEncoder.INSTANCE);
      config.s(GuideRecord.class, GuideRecordEncoder.INSTANCE);
      // HandleRecord gets ThrowingBindingA. HintRecord comes before HeapRecord here, so the
      // alphabetical order is not strict.
      config.s(HandleRecord.class, ThrowingBindingA.INSTANCE);
      config.s(HintRecord.class, HintRecordEncoder.INSTANCE);
      config.s(HeapRecord.class, HeapRecordEncoder.INSTANCE);
      config.s(HistoryRecord.class, HistoryRecordEncoder.INSTANCE);
      config.s(HostRecord.class, HostRecordEncoder.INSTANCE);
      config.s(IconRecord.class, IconRecordEncoder.INSTANCE);
      config.s(ImageRecord.class, ImageRecordEncoder.INSTANCE);
      config.s(ImportRecord.class, ImportRecordEncoder.INSTANCE);
      config.s(IndexRecord.class, IndexRecordEncoder.INSTANCE);
      config.s(InferenceRecord.class, InferenceRecordEncoder.INSTANCE);
      config.s(InputRecord.class, InputRecordEncoder.INSTANCE);
      config.s(InstallRecord.class, InstallRecordEncoder.INSTANCE);
      // The key is the class object of CanvasBarrierCompat, paired with its own encoder in the
      // same way as the record classes.
      config.s(CanvasBarrierCompat.class, CanvasBarrierCompatEncoder.INSTANCE);
      config.s(IntervalRecord.class, IntervalRecordEncoder.INSTANCE);
      config.s(ItemRecord.class, ItemRecordEncoder.INSTANCE);
      config.s(JobRecord.class, JobRecordEncoder.INSTANCE);
      config.s(JournalRecord.class, JournalRecordEncoder.INSTANCE);
      config.s(KeyRecord.class, KeyRecordEncoder.INSTANCE);
      config.s(LabelRecord.class, LabelRecordEncoder.INSTANCE);
      config.s(LanguageRecord.class, LanguageRecordEncoder.INSTANCE);
      config.s(LaunchRecord.class, LaunchRecordEncoder.INSTANCE);
      config.s(LayerRecord.class, LayerRecordEncoder.INSTANCE);
      config.s(LayoutRecord.class, LayoutRecordEncoder.INSTANCE);
      config.s(LensRecord.class, LensRecordEncoder.INSTANCE);
      config.s(LevelRecord.class, LevelRecordEncoder.INSTANCE);
      config.s(LibraryRecord.class, LibraryRecordEncoder.INSTANCE);
      // RequestFactory, an abstract holder of static factory methods, is keyed the same way and
      // paired with RequestFactoryEncoder.
      config.s(RequestFactory.class, RequestFactoryEncoder.INSTANCE);
      config.s(LimitRecord.class, LimitRecordEncoder.INSTANCE);
      // Qualified with tracing, so the LineRecord from that package is the key. LineRecordEncoder
      // is unqualified and so resolves within app.util3.
      config.s(tracing.LineRecord.class, LineRecordEncoder.INSTANCE);
      config.s(LookupRecord.class, LookupRecordEncoder.INSTANCE);
      config.s(ListingRecord.class, ListingRecordEncoder.INSTANCE);
      config.s(LocaleRecord.class, LocaleRecordEncoder.INSTANCE);
      config.s(LockRecord.class, LockRecordEncoder.INSTANCE);
      config.s(LoopRecord.class, LoopRecordEncoder.INSTANCE);
      config.s(MapRecord.class, MapRecordEncoder.INSTANCE);
      config.s(MarkRecord.class, MarkRecordEncoder.INSTANCE);
      config.s(MaskRecord.class, MaskRecordEncoder.INSTANCE);
      config.s(MatchRecord.class, MatchRecordEncoder.INSTANCE);
      config.s(MemoryRecord.class, MemoryRecordEncoder.INSTANCE);
      config.s(MenuRecord.class, MenuRecordEncoder.INSTANCE);
      config.s(MeshRecord.class, MeshRecordEncoder.INSTANCE);
      config.s(MeterRecord.class, MeterRecordEncoder.INSTANCE);
      config.s(ModeRecord.class, ModeRecordEncoder.INSTANCE);
      // ModuleRecord is paired with ThrowingBindingThree, another encoder whose a method always
      // throws.
      config.s(ModuleRecord.class, ThrowingBindingThree.INSTANCE);
      config.s(MotionRecord.class, MotionRecordEncoder.INSTANCE);
      config.s(NetworkRecord.class, NetworkRecordEncoder.INSTANCE);
      config.s(NodeRecord.class, NodeRecordEncoder.INSTANCE);
      config.s(NoteRecord.class, NoteRecordEncoder.INSTANCE);
      config.s(NoticeRecord.class, NoticeRecordEncoder.INSTANCE);
      config.s(ObjectRecord.class, ObjectRecordEncoder.INSTANCE);
      config.s(OffsetRecord.class, OffsetRecordEncoder.INSTANCE);
      config.s(OptionRecord.class, OptionRecordEncoder.INSTANCE);
      config.s(OrderRecord.class, OrderRecordEncoder.INSTANCE);
      config.s(OriginRecord.class, OriginRecordEncoder.INSTANCE);
      config.s(OutlineRecord.class, OutlineRecordEncoder.INSTANCE);
      config.s(OutputRecord.class, OutputRecordEncoder.INSTANCE);
      config.s(PackageRecord.class, PackageRecordEncoder.INSTANCE);
      // The key class comes from the shaded protobuf package under com.google.crypto.tink and is
      // written out in full because nothing is imported. It is paired with
      // ShadedProtoMessageEncoder.
      config.s(com.google.crypto.tink.shaded.protobuf.o1_2.class, ShadedProtoMessageEncoder.INSTANCE);
      config.s(PageRecord.class, PageRecordEncoder.INSTANCE);
      config.s(PanelRecord.class, PanelRecordEncoder.INSTANCE);
      config.s(ParameterRecord.class, ParameterRecordEncoder.INSTANCE);
      config.s(PathRecord.class, PathRecordEncoder.INSTANCE);
      config.s(PatternRecord.class, PatternRecordEncoder.INSTANCE);
      config.s(PayloadRecord.class, PayloadRecordEncoder.INSTANCE);
      // PeakRecord's encoder, ThrowingBindingSeven, throws on every call to a, as the other
      // ThrowingBinding classes in this list do.
      config.s(PeakRecord.class, ThrowingBindingSeven.INSTANCE);
      config.s(PermissionRecord.class, PermissionRecordEncoder.INSTANCE);
      config.s(PhaseRecord.class, PhaseRecordEncoder.INSTANCE);
      config.s(PixelRecord.class, PixelRecordEncoder.INSTANCE);
      config.s(PlaneRecord.class, PlaneRecordEncoder.INSTANCE);
      config.s(PointRecord.class, PointRecordEncoder.INSTANCE);
      config.s(PoolRecord.class, PoolRecordEncoder.INSTANCE);
      config.s(PoseRecord.class, PoseRecordEncoder.INSTANCE);
      config.s(PreviewRecord.class, PreviewRecordEncoder.INSTANCE);
      config.s(ProbeRecord.class, ProbeRecordEncoder.INSTANCE);
      config.s(ProfileRecord.class, ProfileRecordEncoder.INSTANCE);
      config.s(ProgressRecord.class, ProgressRecordEncoder.INSTANCE);
      config.s(PromptRecord.class, PromptRecordEncoder.INSTANCE);
      config.s(QualityRecord.class, QualityRecordEncoder.INSTANCE);
      config.s(QueryRecord.class, QueryRecordEncoder.INSTANCE);
      config.s(QueueRecord.class, QueueRecordEncoder.INSTANCE);
      config.s(RangeRecord.class, RangeRecordEncoder.INSTANCE);
      config.s(RateRecord.class, RateRecordEncoder.INSTANCE);
      config.s(RatioRecord.class, RatioRecordEncoder.INSTANCE);
      config.s(ReaderRecord.class, ReaderRecordEncoder.INSTANCE);
      config.s(RegionRecord.class, RegionRecordEncoder.INSTANCE);
      config.s(ReleaseRecord.class, ReleaseRecordEncoder.INSTANCE);
      config.s(ReportRecord.class, ReportRecordEncoder.INSTANCE);
      config.s(RequestRecord.class, RequestRecordEncoder.INSTANCE);
      config.s(ResourceRecord.class, ResourceRecordEncoder.INSTANCE);
      config.s(ResultRecord.class, ResultRecordEncoder.INSTANCE);
      config.s(RetryRecord.class, RetryRecordEncoder.INSTANCE);
      config.s(RouteRecord.class, RouteRecordEncoder.INSTANCE);
      config.s(RuleRecord.class, RuleRecordEncoder.INSTANCE);
      config.s(SampleRecord.class, SampleRecordEncoder.INSTANCE);
      config.s(ScaleRecord.class, ScaleRecordEncoder.INSTANCE);
      config.s(SweepRecord.class, SweepRecordEncoder.INSTANCE);
      config.s(SceneRecord.class, SceneRecordEncoder.INSTANCE);
      config.s(SchemaRecord.class, SchemaRecordEncoder.INSTANCE);
      config.s(ScoreRecord.class, ScoreRecordEncoder.INSTANCE);
      config.s(ScreenRecord.class, ScreenRecordEncoder.INSTANCE);
      config.s(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
      config.s(SelectionRecord.class, SelectionRecordEncoder.INSTANCE);
      config.s(SensorRecord.class, SensorRecordEncoder.INSTANCE);
      config.s(ShapeRecord.class, ShapeRecordEncoder.INSTANCE);
      config.s(SignalRecord.class, SignalRecordEncoder.INSTANCE);
      config.s(SizeRecord.class, SizeRecordEncoder.INSTANCE);
      config.s(SlotRecord.class, SlotRecordEncoder.INSTANCE);
      config.s(SupplyRecord.class, SupplyRecordEncoder.INSTANCE);
      config.s(SpanRecord.class, SpanRecordEncoder.INSTANCE);
      // Final pair. The method returns right after this call and never reads config again.
      config.s(StageRecord.class, StageRecordEncoder.INSTANCE);
   }

   /**
    * The cast is checked at run time: a non-null value that is not a byte[] raises
    * ClassCastException, while null passes the cast and comes back as null.
    */
   @Override
   public Object apply(Object value) {
      // every mode passes the value through as raw bytes
      switch(this.mode) {
      // Mode 2 and the default branch perform the identical cast, so ONE with mode 1, INSTANCE
      // with mode 0 and any other instance behave alike.
      case 2:
         return (byte[]) value;
      default:
         return (byte[]) value;
      }
   }
}
