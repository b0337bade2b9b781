// InjectedActivityBase, the constructor's kind 4 (ReaderActivity) and
// its default (kind 0 and any other value: PrivoVanBenefitsActivity), moved aside unchanged from
// the switch in the constructor: these activities wait in src/pending/java. Each goes back when its
// activity comes in. (Imports: nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity,
// nl.garnolin.donaldduck.presentation.reader.ReaderActivity)
            case 4:
                addOnContextAvailableListener(new ActivityInjector((ReaderActivity) this, 12));
                break;
            default:
                addOnContextAvailableListener(new ActivityInjector((PrivoVanBenefitsActivity) this, 3));
                break;
