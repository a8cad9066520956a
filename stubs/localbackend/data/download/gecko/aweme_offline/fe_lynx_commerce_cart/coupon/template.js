// Lynx template of the cart's coupon panel: the coupons of the goods in the cart.
export default { page: "coupon", text: "Coupons for your cart" };
