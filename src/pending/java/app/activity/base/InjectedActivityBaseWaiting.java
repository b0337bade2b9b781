// InjectedActivityBase, the constructor's
// default (kind 0 and any other value: PrivoVanBenefitsActivity), moved aside unchanged from
// the switch in the constructor: these activities wait in src/pending/java. Each goes back when its
// activity comes in. (Imports: nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity)
            default:
                addOnContextAvailableListener(new ActivityInjector((PrivoVanBenefitsActivity) this, 3));
                break;
