package app.utils.mvp.bean;

/**
 * Reply of getLoanPageBanner (the loan-page banners) and of addRecord (outcome only): the same
 * shape as the home banners.
 */
public class KoinLoanBannerEntity extends HomeBannerEntity {
}
